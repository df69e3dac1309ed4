/*
 * Keeps one manager per application context that stores each incoming payload through the storage
 * actions, reads the whole group back, and posts every entry plus a group summary to the system
 * notification manager. Each posted notification carries a delete intent for the broadcast
 * receiver, made from a cancel type, a key and the group key. It also carries a content intent
 * that opens the app with that entry's data. The open and cancel calls hand the removal to
 * storage. Every storage call runs inside runBlocking, so the calling thread waits until storage
 * finishes, and BI events and diagnostics go only to the Android log.
 */
package com.alrolio.notifications

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.util.Log
import com.alrolio.notifications.NotificationBroadcastReceiver.Companion.NOTIFICATION_CANCELED_EVENT
import com.alrolio.notifications.NotificationBroadcastReceiver.Companion.NOTIFICATION_GROUP_CANCELED_EVENT
import com.alrolio.notifications.NotificationBroadcastReceiver.Companion.NOTIFICATION_SUBGROUP_CANCELED_EVENT
import com.alrolio.notifications.channels.BaseNotificationChannel
import com.alrolio.notifications.creators.NotificationPendingIntentCreator
import com.alrolio.notifications.models.NotificationsBundleHolder
import com.alrolio.notifications.models.NotificationsGroup
import com.alrolio.notifications.models.NotificationsSubGroup
import com.alrolio.notifications.storage.actions.BaseNotificationStorageActions
import com.alrolio.notifications.storage.actions.RoomNotificationStorageActions
import com.alrolio.notifications.storage.db.WixNotificationsDao
import com.alrolio.notifications.storage.models.WixNotificationPayload
import com.alrolio.notifications.storage.models.getMissingMandatoryFields
import com.alrolio.notifications.utils.logNotification
import kotlinx.coroutines.runBlocking

/**
 * Posts the stored notifications of a group, keeps storage in step with what the user opens or
 * swipes away, and reports these events (BI) to the log.
 */
class WixNotificationManager private constructor(
    private val context: Context,
    private val storage: BaseNotificationStorageActions
) {

    companion object {
        const val BI_LOG_TAG = "WixNotificationsBi"
        /**
         * The same id is used for every post, so the tag alone tells posted notifications apart,
         * and posting again with a known tag replaces that notification.
         */
        private const val NOTIFICATION_ID = 0
        /**
         * Read and replaced only inside the synchronized getInstance.
         */
        private var instance: WixNotificationManager? = null

        /**
         * One manager per application, with its storage.
         */
        @Synchronized
        fun getInstance(context: Context): WixNotificationManager {
            // Caching by the application context keeps no activity alive; if a different
            // application context arrives, takeIf fails and a fresh manager with new storage
            // replaces the cached one.
            val appContext = context.applicationContext
            return instance?.takeIf { it.context == appContext }
                ?: WixNotificationManager(appContext, RoomNotificationStorageActions(WixNotificationsDao(appContext)))
                    .also { instance = it }
        }
    }

    private val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    fun notificationIsValid(payload: WixNotificationPayload) = getMissingMandatoryFields(payload).isEmpty()

    fun areNotificationsEnabled() = notificationManager.areNotificationsEnabled()

    /**
     * A channel that does not exist yet gives a null importance, which compares unequal to
     * IMPORTANCE_NONE and so counts as not blocked.
     */
    fun isChannelBlocked(payload: WixNotificationPayload) =
        notificationManager.getNotificationChannel(systemChannelId(payload))?.importance == NotificationManager.IMPORTANCE_NONE

    /**
     * Stores the payload, then posts its group again from storage: each single and sub-group
     * entry, and the group's summary.
     */
    fun notifyWithNewNotification(payload: WixNotificationPayload) = runBlocking {
        // Storing first means the group read on the next line already includes this payload.
        storage.onNewNotificationReceived(payload)
        val group = NotificationsGroup(storage.getNotificationsGroup(payload.groupKey))
        val channelId = systemChannelId(payload)
        // The system channel is created only when missing, with the payload's channel id as its
        // visible name.
        if (notificationManager.getNotificationChannel(channelId) == null) {
            notificationManager.createNotificationChannel(
                NotificationChannel(channelId, payload.channelId, NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        group.notifications.forEach {
            val builder = builder(channelId, group.key, it.notificationId, it)
                .setContentTitle(it.notificationTitle)
                .setContentText(it.contentText)
                .setWhen(it.createdAt)
            // Both kinds use notificationId as the tag, but a sub-group entry is dismissed by its
            // sub-group key and a single entry by its own id.
            if (it is NotificationsSubGroup) {
                post(builder, it.notificationId, NOTIFICATION_SUBGROUP_CANCELED_EVENT, it.subGroupKey, group.key)
            } else {
                post(builder, it.notificationId, NOTIFICATION_CANCELED_EVENT, it.notificationId, group.key)
            }
        }
        // The summary is posted last, tagged with the group's summary key; first() throws
        // NoSuchElementException if the group read back has no entries.
        val summary = builder(channelId, group.key, group.summaryKey, group)
            .setContentTitle(group.name)
            .setContentText(group.notifications.first().contentText)
            .setWhen(group.createdAt)
            .setGroupSummary(true)
        // Swiping the summary sends the group cancel type, keyed by the group key itself.
        post(summary, group.summaryKey, NOTIFICATION_GROUP_CANCELED_EVENT, group.key, group.key)
    }

    /**
     * Logs how many stored entries storage reports as removed for the opened id or group.
     */
    fun notificationOpened(notificationId: String, isGroup: Boolean) = runBlocking {
        val removed = storage.onNotificationOpened(notificationId, isGroup)
        logNotification("notificationOpened: $notificationId, group: $isGroup, removed ${removed.size}")
    }

    fun cancelGroupNotification(groupKey: String) = runBlocking {
        storage.onNotificationGroupCanceled(groupKey)
    }

    fun cancelSubGroupNotification(subGroupKey: String, groupKey: String) = runBlocking {
        storage.onNotificationSubGroupCanceled(subGroupKey, groupKey)
    }

    /**
     * groupKey only appears in the log line; storage removes by the notification id alone.
     */
    fun cancelNotification(notificationId: String, groupKey: String) = runBlocking {
        val removed = storage.onNotificationCanceled(notificationId)
        logNotification("cancelNotification: $notificationId of group $groupKey, removed ${removed.size}")
    }

    /**
     * [channelId] is "main" for the whole app, else a system channel id.
     */
    fun sendBiPermissionStateChanged(channelId: String, blocked: Boolean) {
        sendBi("notificationPermissionChanged", mapOf("channel_id" to channelId, "blocked" to blocked))
    }

    fun sendBiNotificationReceived(
        payload: WixNotificationPayload,
        areNotificationsEnabled: Boolean,
        isChannelBlocked: Boolean,
        reason: String?
    ) {
        sendBi(
            "notificationReceived", mapOf(
                "notification_id" to payload.notificationId,
                "ping_correlation_id" to payload.pingCorrelationId,
                "notifications_enabled" to areNotificationsEnabled,
                "channel_blocked" to isChannelBlocked,
                "reason" to reason
            )
        )
    }

    /**
     * BI events are only written to the log as the event name followed by the map's text, e.g.
     * notificationPermissionChanged {channel_id=main, blocked=true}.
     */
    private fun sendBi(event: String, params: Map<String, Any?>) {
        Log.i(BI_LOG_TAG, "$event $params")
    }

    /**
     * Channel creation, posting and the blocked check all use this one id, so they refer to the
     * same channel.
     */
    private fun systemChannelId(payload: WixNotificationPayload) =
        BaseNotificationChannel.getSystemChannelId(payload.channelId, payload.sound, null)

    /**
     * setAutoCancel removes the notification once tapped; createContentIntent may return null,
     * which leaves no tap action.
     */
    private fun builder(channelId: String, groupKey: String, tag: String, holder: NotificationsBundleHolder) =
        Notification.Builder(context, channelId)
            .setSmallIcon(android.R.drawable.stat_notify_chat)
            .setShowWhen(true)
            .setGroup(groupKey)
            .setAutoCancel(true)
            .setContentIntent(NotificationPendingIntentCreator.createContentIntent(context, holder, tag))

    private fun post(builder: Notification.Builder, tag: String, deleteType: String, deleteKey: String, groupKey: String) {
        builder.setDeleteIntent(NotificationPendingIntentCreator.createDeleteIntent(context, deleteType, deleteKey, groupKey))
        // The tag plus the fixed id identify the notification, so posting a group again replaces
        // its entries in place instead of adding copies.
        notificationManager.notify(tag, NOTIFICATION_ID, builder.build())
    }
}
