/*
 * Wraps a push bundle in the base props, adding no behaviour.
 */
package com.alrolio.notifications

import android.os.Bundle
import com.alrolio.reactnativenotifications.core.notification.PushNotificationProps

class WixPushNotificationProps(bundle: Bundle) : PushNotificationProps(bundle)
