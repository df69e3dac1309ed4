/*
 * Drives the notification broadcast receiver directly with the intents the system would send: the
 * delete intent of a posted notification, and block-state changes of the app and of a channel. A
 * swipe acts on a notification tag, which is either a single's id, a group_subgroup key or the
 * group's summary key, and each removes its stored payloads.
 */
package com.alrolio.notifications

import android.app.ActivityManager.RunningAppProcessInfo
import android.app.NotificationManager
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationBroadcastReceiverTest {

    private val receiver = NotificationBroadcastReceiver()

    private fun swipe(tag: String) {
        // Takes the delete intent recorded for the tag with id 0 and unwraps the Intent it was
        // built from, as the system would deliver it on a swipe.
        val deleteIntent = shadowOf(notificationManager).getNotification(tag, 0).deleteIntent
        receiver.onReceive(context, shadowOf(deleteIntent).savedIntent)
    }

    @Test
    fun swipingASingleASubGroupAndTheGroupRemovesThemFromStorage() {
        // A cached importance lets pushes be posted; in the foreground they are held back, as the
        // push tests show.
        setAppImportance(RunningAppProcessInfo.IMPORTANCE_CACHED)
        push(pushBundle("1")).onReceived()
        push(pushBundle("2", "sub_group_key" to "chat")).onReceived()
        push(pushBundle("3", "sub_group_key" to "chat")).onReceived()
        push(pushBundle("4")).onReceived()

        swipe("1")
        assertEquals(listOf("2", "3", "4"), dao.getAllNotifications().map { it.notificationId })
        // Notifications 2 and 3 share sub-group chat, so one swipe of tag orders_chat removes
        // both.
        swipe("orders_chat")
        assertEquals(listOf("4"), dao.getAllNotifications().map { it.notificationId })
        // The summary tag clears whatever is left of group orders.
        swipe("orders_summary")
        assertEquals(0, dao.count())
    }

    @Test
    fun blockStateChangesOfTheAppAndOfAChannelAreReported() {
        receiver.onReceive(context, Intent(NotificationManager.ACTION_APP_BLOCK_STATE_CHANGED)
            .putExtra(NotificationManager.EXTRA_BLOCKED_STATE, true))
        // This intent carries no EXTRA_BLOCKED_STATE, and its report shows blocked=false; the
        // app-wide change is reported under channel main.
        receiver.onReceive(context, Intent(NotificationManager.ACTION_NOTIFICATION_CHANNEL_BLOCK_STATE_CHANGED)
            .putExtra(NotificationManager.EXTRA_NOTIFICATION_CHANNEL_ID, "orders_3"))

        assertEquals(
            listOf(
                "notificationPermissionChanged {channel_id=main, blocked=true}",
                "notificationPermissionChanged {channel_id=orders_3, blocked=false}"
            ),
            biReports()
        )
    }
}
