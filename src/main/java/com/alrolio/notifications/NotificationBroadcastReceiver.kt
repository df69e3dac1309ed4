/*
 * Handles two kinds of broadcasts: system notices that notifications were blocked or unblocked,
 * and dismissals of the app's own notifications. Block-state changes are forwarded to
 * WixNotificationManager as BI events and the method returns early. Any other intent is treated as
 * a dismissal: its action string is mapped to a group, subgroup or single cancel, and the matching
 * WixNotificationManager cancel method runs with the ids read from the extras.
 */
package com.alrolio.notifications

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.alrolio.notifications.creators.NotificationPendingIntentCreator
import com.alrolio.notifications.utils.logNotification

class NotificationBroadcastReceiver : BroadcastReceiver() {
  override fun onReceive(context: Context, intent: Intent) {
    val wixNotificationManager = WixNotificationManager.getInstance(context)

    // Handle system block state changes for the app or one of its channels
    when (intent.action) {
      NotificationManager.ACTION_APP_BLOCK_STATE_CHANGED -> {
        // If the extra is missing this defaults to false, and app-level changes are reported under
        // the fixed channel id "main".
        val enabled = intent.getBooleanExtra(NotificationManager.EXTRA_BLOCKED_STATE, false)
        logNotification("NotificationBroadcast: app block state changed to $enabled")
        wixNotificationManager.sendBiPermissionStateChanged("main", enabled)
        // Returning here keeps a block-state broadcast out of the cancel handling below.
        return
      }

      NotificationManager.ACTION_NOTIFICATION_CHANNEL_BLOCK_STATE_CHANGED -> {
        // The !! throws a NullPointerException if the broadcast carries no channel id.
        val channelId = intent.getStringExtra(NotificationManager.EXTRA_NOTIFICATION_CHANNEL_ID)!!
        val enabled = intent.getBooleanExtra(NotificationManager.EXTRA_BLOCKED_STATE, false)
        logNotification("NotificationBroadcast: channel $channelId block state changed to $enabled")
        wixNotificationManager.sendBiPermissionStateChanged(channelId, enabled)
        return
      }
    }

    // Both keys are written into the delete intent elsewhere; without notification_key nothing
    // below runs.
    val notificationId = intent.getStringExtra("notification_key")
    val groupInstanceId = intent.getStringExtra("notification_group_key")

    logNotification("NotificationBroadcast: notification cancel request event for action: " + intent.action)
    if (notificationId != null) {
      intent.action?.let {
        // extractDeleteActionType reduces the full action string to one of the companion
        // constants, and the when branch on it picks the cancel type.
        when (NotificationPendingIntentCreator.extractDeleteActionType(it)) {
          NOTIFICATION_GROUP_CANCELED_EVENT -> {
            logNotification("NotificationBroadcast: group notification canceled $notificationId")
            wixNotificationManager.cancelGroupNotification(notificationId)
          }
          NOTIFICATION_SUBGROUP_CANCELED_EVENT -> {
            logNotification("NotificationBroadcast: subgroup notification canceled $notificationId")
            // A group cancel needs only the notification id, but subgroup and single cancels are
            // silently skipped when the group key extra is absent.
            groupInstanceId?.let {
              wixNotificationManager.cancelSubGroupNotification(notificationId, groupInstanceId)
            }
          }
          NOTIFICATION_CANCELED_EVENT -> {
            logNotification("NotificationBroadcast: single notification canceled $notificationId")
            groupInstanceId?.let {
              wixNotificationManager.cancelNotification(notificationId, groupInstanceId)
            }
          }
          else -> logNotification("Unknown Action: $it")
        }
      }
    }
  }

  /**
   * These strings are the action types that the when block above compares against.
   */
  companion object {
    const val NOTIFICATION_CANCELED_EVENT = "notification_cancelled"
    const val NOTIFICATION_GROUP_CANCELED_EVENT = "notification_group_cancelled"
    const val NOTIFICATION_SUBGROUP_CANCELED_EVENT = "notification_subgroup_cancelled"
  }
}
