package com.alrolio.reactnativenotifications.core;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starts the app's launcher activity, handing it a notification's data as extras.
 */
public class AppLaunchHelper {

    /**
     * The app's launch intent with the given extras, or null when the app has no launcher activity.
     */
    public Intent getLaunchIntent(Context context, Bundle extras) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.putExtras(extras);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        return intent;
    }

    public void launchApp(Context context, Bundle extras) {
        Intent intent = getLaunchIntent(context, extras);
        if (intent != null) {
            context.startActivity(intent);
        }
    }
}
