package com.alrolio.reactnativenotifications.core.notification;

import android.content.Context;
import android.os.Bundle;

import com.alrolio.reactnativenotifications.core.AppLaunchHelper;
import com.alrolio.reactnativenotifications.core.AppLifecycleFacade;
import com.alrolio.reactnativenotifications.core.JsIOHelper;

/**
 * A push notification as it arrives (onReceived) and as the user opens it (onOpened). Subclasses
 * post it and read its data.
 */
public abstract class PushNotification {

    protected final Context mContext;
    protected final AppLifecycleFacade mAppLifecycleFacade;
    protected final AppLaunchHelper mAppLaunchHelper;
    protected final PushNotificationProps mNotificationProps;

    protected PushNotification(Context context, Bundle bundle, AppLifecycleFacade appLifecycleFacade,
                               AppLaunchHelper appLaunchHelper, JsIOHelper jsIoHelper) {
        mContext = context;
        mAppLifecycleFacade = appLifecycleFacade;
        mAppLaunchHelper = appLaunchHelper;
        mNotificationProps = createProps(bundle);
    }

    public void onReceived() {
        postNotification(null);
    }

    public void onOpened() {
        digestNotification();
    }

    /**
     * Posts the notification for the given user (null: the current one); returns the posted id.
     */
    protected abstract int postNotification(Integer userId);

    protected abstract PushNotificationProps createProps(Bundle bundle);

    /**
     * Brings the app to the front with the opened notification's data, unless it is already there.
     */
    protected void digestNotification() {
        if (!mAppLifecycleFacade.isAppVisible()) {
            mAppLaunchHelper.launchApp(mContext, mNotificationProps.asBundle());
        }
    }
}
