package com.alrolio.reactnativenotifications.core.notification;

import android.os.Bundle;

/**
 * The data a push notification came with.
 */
public class PushNotificationProps {

    protected final Bundle mBundle;

    public PushNotificationProps(Bundle bundle) {
        mBundle = bundle;
    }

    public Bundle asBundle() {
        return new Bundle(mBundle);
    }
}
