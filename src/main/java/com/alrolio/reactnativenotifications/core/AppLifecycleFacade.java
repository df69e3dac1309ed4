package com.alrolio.reactnativenotifications.core;

import android.app.ActivityManager;

/**
 * Tells whether the app is in front of the user, read from this process' importance.
 */
public class AppLifecycleFacade {

    public boolean isAppVisible() {
        ActivityManager.RunningAppProcessInfo processInfo = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(processInfo);
        return processInfo.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
    }
}
