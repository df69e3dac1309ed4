package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * Stand-in for AndroidX AppCompat's AppCompatImageButton (served only as an AAR): a plain
 * {@link ImageButton} of the platform.
 */
public class AppCompatImageButton extends ImageButton {

    public AppCompatImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
