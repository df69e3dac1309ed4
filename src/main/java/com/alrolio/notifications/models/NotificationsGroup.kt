/*
 * Turns the stored payloads of one group into a displayable group: key, name and deeplink come
 * from the greatest payload, payloads with an empty sub-group key become single notifications, the
 * rest are bundled per sub-group key, and everything is sorted descending. Its dataMap starts from
 * the greatest child's map and overlays group-wide values.
 */
package com.alrolio.notifications.models

import com.alrolio.notifications.storage.models.WixNotificationPayload

class NotificationsGroup(rawPayload: List<WixNotificationPayload>) : NotificationsBundleHolder {

    /**
     * An empty list makes !! throw, so callers must pass at least one payload.
     */
    private val lastPayload: WixNotificationPayload = rawPayload.maxOrNull()!!

    val key: String = lastPayload.groupKey
    val name: String = lastPayload.groupName

    private val relatedIds: Array<String> = rawPayload.map { it.notificationId }.toTypedArray()
    private val relatedCorrelationIds: Array<String> =
        rawPayload.map { it.pingCorrelationId }.toTypedArray()

    private val singles: List<SingleNotification> = rawPayload.filter { it.subGroupKey.isEmpty() }
        .map { SingleNotification(it) }

    private val subGroups: List<NotificationsSubGroup> =
        rawPayload.filter { it.subGroupKey.isNotEmpty() }
            .groupBy { it.subGroupKey }
            .map { NotificationsSubGroup(it.value.sorted()) }

    val notifications: List<BaseNotification> = (singles + subGroups).sortedDescending()
    /**
     * This is the first entry of a descending list, so it is the greatest notification's creation
     * time.
     */
    val createdAt = notifications.first().createdAt

    val summaryKey = "${key}_summary"


    override val dataMap get() = notifications.maxOrNull()!!.dataMap.apply {
        this["link"] = lastPayload.groupDeeplink
        this["related_ids"] = relatedIds
        this["related_correlation_ids"] = relatedCorrelationIds
        this["isGroup"] = true
    }
}
