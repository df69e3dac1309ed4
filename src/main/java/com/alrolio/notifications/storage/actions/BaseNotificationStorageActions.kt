/*
 * Declares the suspend operations a notification store offers: recording a new payload, which
 * returns a Long, reacting to open and cancel events at notification, sub-group and group level,
 * looking up payloads by id, group or sub-group, counting and clearing. The event calls return
 * lists of payloads, and sub-group calls accept a nullable group key.
 */
package com.alrolio.notifications.storage.actions

import com.alrolio.notifications.storage.models.WixNotificationPayload

interface BaseNotificationStorageActions {

    suspend fun onNewNotificationReceived(wixNotificationPayload: WixNotificationPayload): Long

    suspend fun onNotificationOpened(notificationId: String, group: Boolean): List<WixNotificationPayload>
    suspend fun onNotificationCanceled(notificationId: String): List<WixNotificationPayload>
    suspend fun onNotificationSubGroupCanceled(
        subGroupKey: String,
        groupKey: String?
    ): List<WixNotificationPayload>

    suspend fun onNotificationGroupCanceled(groupKey: String): List<WixNotificationPayload>

    suspend fun getNotificationsGroup(groupKey: String): List<WixNotificationPayload>

    suspend fun getNotificationById(notificationId: String): WixNotificationPayload?

    suspend fun getSubGroupsInGroup(groupKey: String?): Set<String>

    suspend fun getNotificationsBySubGroup(
        subGroupKey: String,
        groupKey: String?
    ): List<WixNotificationPayload>

    suspend fun clear()

    suspend fun receivedNotificationsCount(): Int

    suspend fun getAllNotifications(): List<WixNotificationPayload>
}
