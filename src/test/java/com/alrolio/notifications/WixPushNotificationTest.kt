/*
 * Checks how a received push is validated, posted, stored and reported, with the app set to a
 * cached importance before each test. A valid push posts two notifications, the item and its group
 * summary, on channel general_default, stores its payload and reports reason=null. A push that
 * lacks a mandatory field, or is skipped for a blocked channel, a silent flag or disabled
 * notifications, posts nothing and reports why. Opening removes the opened payload, or the group's
 * payloads when the bundle is marked as a group.
 */
package com.alrolio.notifications

import android.app.ActivityManager.RunningAppProcessInfo
import android.app.NotificationChannel
import android.app.NotificationManager
import com.alrolio.notifications.utils.NOTIFICATIONS_LOG_TAG
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class WixPushNotificationTest {

    @Before
    fun setUp() {
        setAppImportance(RunningAppProcessInfo.IMPORTANCE_CACHED)
    }

    @Test
    fun pushWithAllMandatoryFieldsIsPostedAndStored() {
        push(pushBundle("1")).onReceived()

        val posted = shadowOf(notificationManager).allNotifications
        // Sorted because posting order is not asserted: the item's title is Order 1 and the
        // summary's title is the group name.
        assertEquals(listOf("Order 1", "Orders"), posted.map { shadowOf(it).contentTitle.toString() }.sorted())
        // With no channel_id the push lands on general_default; a channel_id of muted, below, maps
        // to muted_default.
        assertEquals("general_default", posted[0].channelId)
        assertNotNull(notificationManager.getNotificationChannel("general_default"))
        assertEquals("Order 1", dao.getNotificationById("1")!!.contentTitle)
        assertTrue(biReports().single().contains("reason=null"))
    }

    @Test
    fun pushMissingAMandatoryFieldPostsNothingAndReportsWhy() {
        push(pushBundle("1", "title" to null)).onReceived()

        assertTrue(shadowOf(notificationManager).allNotifications.isEmpty())
        assertEquals(0, dao.count())
        assertTrue(biReports().single().contains("reason=Invalid payload-missing mandatory fields"))
        // The error log names the missing key in brackets.
        assertTrue(ShadowLog.getLogsForTag(NOTIFICATIONS_LOG_TAG).any { it.msg.contains("MissingFieldsError") && it.msg.contains("[title]") })
    }

    @Test
    fun skippedPushesReportTheFirstFailingCheck() {
        notificationManager.createNotificationChannel(
            NotificationChannel("muted_default", "muted", NotificationManager.IMPORTANCE_NONE)
        )
        push(pushBundle("1", "channel_id" to "muted")).onReceived()
        // Each push reports only the first check it fails: push 2 is on the blocked channel too,
        // yet it reports Silent notification, so the silent flag is checked before the channel.
        push(pushBundle("2", "silent" to "true", "channel_id" to "muted")).onReceived()
        shadowOf(notificationManager).setNotificationsEnabled(false)
        // Notifications are now off app-wide, and this is reported ahead of the blocked channel.
        push(pushBundle("3", "channel_id" to "muted")).onReceived()

        assertTrue(shadowOf(notificationManager).allNotifications.isEmpty())
        assertEquals(
            listOf("Android category is blocked", "Silent notification", "Push notifications are not enabled"),
            biReports().map { it.substringAfter("reason=").substringBefore("}") }
        )
    }

    @Test
    fun pushWhileTheAppIsShownIsNotPosted() {
        setAppImportance(RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
        push(pushBundle("1")).onReceived()

        assertTrue(shadowOf(notificationManager).allNotifications.isEmpty())
        assertNull(dao.getNotificationById("1"))
    }

    @Test
    fun openingANotificationOrAGroupRemovesItFromStorage() {
        listOf("1", "2", "3").forEach { push(pushBundle(it)).onReceived() }

        push(pushBundle("1")).onOpened()
        assertEquals(listOf("2", "3"), dao.getAllNotifications().map { it.notificationId })

        // Marked as a group, the open clears every remaining payload of group orders, 2 and 3, not
        // just the bundle's own id.
        push(pushBundle("3").apply { putBoolean("isGroup", true); putString("extra_notification_id", "2") }).onOpened()
        assertEquals(0, dao.count())
    }
}
