/*
 * Wraps a received push as a WixPushNotification, built on PushNotification, to decide whether it
 * may be shown, to report the outcome and to handle taps. onReceived runs the silent, validity,
 * enabled and channel-blocked checks in that order of precedence and calls the base handling only
 * when all four pass. postNotification then hands display to WixNotificationManager. Every receive
 * ends with one BI event that carries the first failing reason, or null when the push was shown.
 * All receive-side failures are sent to ErrorReporter instead of being thrown.
 */
package com.alrolio.notifications

import android.content.Context
import android.os.Bundle
import com.alrolio.notifications.storage.models.WixNotificationPayload
import com.alrolio.notifications.storage.models.getMissingMandatoryFields
import com.alrolio.notifications.utils.ErrorReporter
import com.alrolio.notifications.utils.logNotification
import com.alrolio.reactnativenotifications.core.AppLaunchHelper
import com.alrolio.reactnativenotifications.core.AppLifecycleFacade
import com.alrolio.reactnativenotifications.core.JsIOHelper
import com.alrolio.reactnativenotifications.core.notification.PushNotification
import com.alrolio.reactnativenotifications.core.notification.PushNotificationProps

class WixPushNotification(
        context: Context,
        private val bundle: Bundle?,
        appLifecycleFacade: AppLifecycleFacade,
        jsIoHelper: JsIOHelper): PushNotification(context, bundle, appLifecycleFacade, AppLaunchHelper(), jsIoHelper) {

  companion object {
    const val TAG = "WixPushNotification"
  }

  private val wixNotificationManager: WixNotificationManager = WixNotificationManager.getInstance(context)
  /**
   * Any parse failure falls back to EMPTY_INVALID_PAYLOAD, so constructing the object never throws
   * because of a bad bundle.
   */
  private val wixNotificationPayload: WixNotificationPayload = try {
    WixNotificationPayload.createFromBundle(bundle ?: Bundle())
  } catch (e: Exception) {
    WixNotificationPayload.EMPTY_INVALID_PAYLOAD
  }


  override fun onReceived() {
    prepareLooperBeforeHandlingNotificationDueToRnBugInDebug()

    var isSilent = false
    var isValid = true
    var areNotificationsEnabled = true
    var isChannelBlocked = false
    // This default survives only if one of the checks throws. Example: if notificationIsValid
    // throws, isValid, areNotificationsEnabled and isChannelBlocked keep their initial values. The
    // gate below still passes and the BI event reports "Some error in the code".
    var reason: String? = "Some error in the code"

    try {
      isSilent = wixNotificationPayload.isSilent
      isValid = wixNotificationManager.notificationIsValid(wixNotificationPayload)
      areNotificationsEnabled = wixNotificationManager.areNotificationsEnabled()
      isChannelBlocked = wixNotificationManager.isChannelBlocked(wixNotificationPayload)
      reason = null
    } catch (e: Exception) {
      ErrorReporter.reportError(e.toString(), wixNotificationPayload.toString(), "NotificationReceiveError", e)
    }

    // Only the first matching reason is kept, so a silent push that is also invalid is reported
    // only as "Silent notification".
    if (isSilent) {
      reason = "Silent notification"
    } else if (!isValid) {
      reason = "Invalid payload-missing mandatory fields"
      ErrorReporter.reportError("Invalid payload-missing mandatory fields", wixNotificationPayload.toString(), "MissingFieldsError", Exception(), getMissingMandatoryFields(wixNotificationPayload))
    } else if (!areNotificationsEnabled) {
      reason = "Push notifications are not enabled"
    } else if (isChannelBlocked) {
      reason = "Android category is blocked"
    }

    if (!isSilent && isValid && areNotificationsEnabled && !isChannelBlocked) {
      try {
        super.onReceived()
      } catch (e: Exception) {
        reason = "Some error in the code"
        ErrorReporter.reportError(e.toString(), wixNotificationPayload.toString(),"PushNotificationParseError",e)
      }
    }

    // This BI event is sent on every receive, whether the notification was shown or suppressed.
    try {
      wixNotificationManager.sendBiNotificationReceived(wixNotificationPayload, areNotificationsEnabled, isChannelBlocked, reason)

    } catch (e: Exception) {
      ErrorReporter.reportError(e.toString(), wixNotificationPayload.toString(),"SendBiError",e)
    }
  }

  override fun onOpened() {
    logNotification("Notification opened!")
    super.digestNotification()

    // The bundle's own notification id is preferred, and the parsed payload id is used only when
    // the bundle or that extra is missing.
    val isGroup = bundle?.getBoolean("isGroup", false)?: false
    var notificationId = bundle?.getString("extra_notification_id")

    if (bundle == null || notificationId == null) {
      notificationId = wixNotificationPayload.notificationId
    }

    wixNotificationManager.notificationOpened(notificationId, isGroup)
  }

  /**
   * Returns -1 without showing anything while the app is visible, otherwise 0. The notification
   * itself is built by WixNotificationManager, not by the base class.
   */
  override fun postNotification(userId: Int?): Int {
    return if (mAppLifecycleFacade.isAppVisible) {
      logNotification("Ignoring a push notification since app is visible")
      -1
    } else {
      wixNotificationManager.notifyWithNewNotification(wixNotificationPayload)
      0
    }
  }

  /**
   * A null bundle is replaced by an empty one so the props object always has a bundle.
   */
  override fun createProps(bundle: Bundle?): PushNotificationProps {
    return WixPushNotificationProps(bundle ?: Bundle())
  }

  /**
   * The cast holds because createProps always builds WixPushNotificationProps.
   */
  fun getProps(): WixPushNotificationProps {
    return mNotificationProps as WixPushNotificationProps
  }

  private fun prepareLooperBeforeHandlingNotificationDueToRnBugInDebug() {
  }
}
