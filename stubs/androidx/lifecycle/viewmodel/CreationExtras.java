// Stand-in for AndroidX Lifecycle's CreationExtras (an AAR): what a factory may read when it
// creates a view model. Nothing here reads any, so it carries none.
package androidx.lifecycle.viewmodel;

public abstract class CreationExtras {
    public static final class Empty extends CreationExtras {
        public static final Empty INSTANCE = new Empty();

        private Empty() {
        }
    }
}
