package com.alrolio.notifications.storage.models

import android.os.Bundle

/**
 * A push notification's data, as the push bundle carries it and as storage keeps it: one string
 * per key of [KEYS]. Payloads order by arrival time, then by id.
 */
data class WixNotificationPayload(
    val notificationId: String = "",
    val groupKey: String = "",
    val groupName: String = "",
    val groupDeeplink: String = "",
    val subGroupKey: String = "",
    val subGroupTitle: String = "",
    val subGroupDeeplink: String = "",
    val senderId: String = "",
    val contentTitle: String = "",
    val contentText: String = "",
    val contentTextMany: String = "",
    val deeplink: String = "",
    val pingCorrelationId: String = "",
    val channelId: String = DEFAULT_CHANNEL_ID,
    val sound: String = DEFAULT_SOUND,
    val isSilent: Boolean = false,
    val createdAt: Long = System.currentTimeMillis()
) : Comparable<WixNotificationPayload> {

    override fun compareTo(other: WixNotificationPayload) =
        compareValuesBy(this, other, { it.createdAt }, { it.notificationId })

    fun toMap(): Map<String, String> = KEYS.zip(
        listOf(
            notificationId, groupKey, groupName, groupDeeplink, subGroupKey, subGroupTitle,
            subGroupDeeplink, senderId, contentTitle, contentText, contentTextMany, deeplink,
            pingCorrelationId, channelId, sound, isSilent.toString(), createdAt.toString()
        )
    ).toMap()

    companion object {
        const val DEFAULT_CHANNEL_ID = "general"
        const val DEFAULT_SOUND = "default"

        val KEYS = listOf(
            "notification_id", "group_key", "group_name", "group_link", "sub_group_key",
            "sub_group_title", "sub_group_link", "sender_id", "title", "body", "body_many", "link",
            "ping_correlation_id", "channel_id", "sound", "silent", "created_at"
        )

        val EMPTY_INVALID_PAYLOAD = WixNotificationPayload(createdAt = 0)

        fun createFromBundle(bundle: Bundle) = create { bundle.getString(it) }

        /**
         * Builds a payload from the value [read] gives for each key; a missing value takes the default.
         */
        fun create(read: (String) -> String?): WixNotificationPayload {
            val values = KEYS.map { read(it) }
            return WixNotificationPayload(
                notificationId = values[0] ?: "",
                groupKey = values[1] ?: "",
                groupName = values[2] ?: "",
                groupDeeplink = values[3] ?: "",
                subGroupKey = values[4] ?: "",
                subGroupTitle = values[5] ?: "",
                subGroupDeeplink = values[6] ?: "",
                senderId = values[7] ?: "",
                contentTitle = values[8] ?: "",
                contentText = values[9] ?: "",
                contentTextMany = values[10] ?: "",
                deeplink = values[11] ?: "",
                pingCorrelationId = values[12] ?: "",
                channelId = values[13] ?: DEFAULT_CHANNEL_ID,
                sound = values[14] ?: DEFAULT_SOUND,
                isSilent = values[15].toBoolean(),
                createdAt = values[16]?.toLongOrNull() ?: System.currentTimeMillis()
            )
        }
    }
}

/**
 * The keys of the mandatory fields that the payload lacks.
 */
fun getMissingMandatoryFields(payload: WixNotificationPayload): List<String> = listOf(
    "notification_id" to payload.notificationId,
    "group_key" to payload.groupKey,
    "title" to payload.contentTitle,
    "body" to payload.contentText
).filter { it.second.isBlank() }.map { it.first }
