package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for AndroidX's Fragment (served only as an AAR): a part of a screen that its host
 * activity, set by {@link #onAttach(Context)}, starts activities and asks permissions for.
 */
public class Fragment {
    private Activity activity;

    public void onAttach(Context context) {
        activity = context instanceof Activity ? (Activity) context : null;
    }

    public final Activity getActivity() {
        return activity;
    }

    public void requestPermissions(String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }
}
