package com.alrolio.notifications.models

import com.alrolio.notifications.storage.models.WixNotificationPayload

/**
 * One entry of a group, shown from its main payload. Entries order as their main payloads do.
 */
abstract class BaseNotification(val mainPayload: WixNotificationPayload) :
    NotificationsBundleHolder, Comparable<BaseNotification> {

    val groupKey: String = mainPayload.groupKey
    val createdAt: Long = mainPayload.createdAt
    open val notificationId: String = mainPayload.notificationId
    open val notificationTitle: String = mainPayload.contentTitle
    open val contentText: String = mainPayload.contentText

    /**
     * A new map on every read, holding the main payload's values under the push bundle's keys.
     */
    override val dataMap: MutableMap<String, Any> get() = HashMap<String, Any>(mainPayload.toMap())

    override fun compareTo(other: BaseNotification) = mainPayload.compareTo(other.mainPayload)

    override fun toString() = "id: $notificationId, title: $notificationTitle, createdAt: $createdAt"
}
