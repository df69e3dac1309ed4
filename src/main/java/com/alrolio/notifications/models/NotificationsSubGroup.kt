/*
 * Represents all payloads sharing one sub-group key as a single notification built on the greatest
 * payload. When it holds more than one payload, the title and text switch to the sub-group
 * templates with a count filled in, and the link switches to the sub-group deeplink if one is set.
 */
package com.alrolio.notifications.models

import com.alrolio.notifications.storage.models.WixNotificationPayload

class NotificationsSubGroup(
    private val payloads: List<WixNotificationPayload>
) : BaseNotification(payloads.maxOrNull()!!) {

    val subGroupKey: String = mainPayload.subGroupKey
    val senderId: String = mainPayload.senderId
    val notificationCount: Int = payloads.size

    /**
     * Joining group and sub-group keys gives each sub-group within a group its own id.
     */
    override val notificationId: String = "${groupKey}_$subGroupKey"

    override val notificationTitle: String = when {
        notificationCount > 1 && mainPayload.subGroupTitle.isNotEmpty() ->
            mainPayload.subGroupTitle.replace("{notificationsCount}", "$notificationCount")
        else -> mainPayload.contentTitle
    }

    /**
     * Fills in the count minus one, so three payloads give 2, while the title uses the full count
     * of 3.
     */
    val contentTextMany: String = if (hasManyFormat()) {
        mainPayload.contentTextMany.replace("{notificationsCount}", "${notificationCount - 1}")
    } else {
        ""
    }

    override val contentText: String = when {
        hasManyFormat() -> contentTextMany
        else -> super.contentText
    }

    fun hasManyFormat() = notificationCount > 1 && mainPayload.contentTextMany.isNotEmpty()

    fun takeLast(count: Int) = payloads.takeLast(count)

    override val dataMap get() = super.dataMap.apply {

        if (mainPayload.subGroupDeeplink.isNotEmpty() && notificationCount > 1) {
            this["link"] = mainPayload.subGroupDeeplink
        } else {
            this["link"] = mainPayload.deeplink
        }

        // This is the last payload in list order, not necessarily mainPayload, which is chosen by
        // comparison.
        this["extra_notification_id"] = payloads.last().notificationId
        this["related_ids"] = payloads.map { it.notificationId }.toTypedArray()
        this["related_correlation_ids"] = payloads.map { it.pingCorrelationId }.toTypedArray()
    }

    override fun toString() = "SubGroup: $subGroupKey, ${super.toString()}"
}
