// Stand-in for AndroidX Lifecycle's ViewModel (an AAR): state that outlives its activity's views.
package androidx.lifecycle;

public abstract class ViewModel {
    /** Called once when the store that holds this model is cleared. */
    protected void onCleared() {
    }

    final void clear() {
        onCleared();
    }
}
