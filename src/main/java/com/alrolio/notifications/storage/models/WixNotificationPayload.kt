/*
 * Models one notification as a data class of strings plus a silent flag and an arrival time, and
 * converts it to and from the string map used by both the push bundle and the table columns. toMap
 * and create are the two directions of that mapping and must name the same keys. KEYS is derived
 * from toMap, so the storage columns follow it. getMissingMandatoryFields reports which of id,
 * group key, title and body are blank; for example, a title of only spaces yields [title].
 */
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

    /**
     * The earlier arrival sorts first, and on equal times the id decides, e.g. two payloads at
     * 1000 with ids a and b order a, then b.
     */
    override fun compareTo(other: WixNotificationPayload) =
        compareValuesBy(this, other, { it.createdAt }, { it.notificationId })

    /**
     * The keys are the names used in the push bundle and as table columns; silent becomes the text
     * true or false, and created_at becomes its decimal digits.
     */
    fun toMap(): Map<String, String> = mapOf(
        "notification_id" to notificationId, "group_key" to groupKey, "group_name" to groupName,
        "group_link" to groupDeeplink, "sub_group_key" to subGroupKey, "sub_group_title" to subGroupTitle,
        "sub_group_link" to subGroupDeeplink, "sender_id" to senderId, "title" to contentTitle,
        "body" to contentText, "body_many" to contentTextMany, "link" to deeplink,
        "ping_correlation_id" to pingCorrelationId, "channel_id" to channelId, "sound" to sound,
        "silent" to isSilent.toString(), "created_at" to createdAt.toString()
    )

    companion object {
        // Used both as the constructor default and when a read returns null.
        const val DEFAULT_CHANNEL_ID = "general"
        const val DEFAULT_SOUND = "default"

        // With createdAt set to 0, building this payload never reads the clock; it serves as the
        // source of the key list below.
        val EMPTY_INVALID_PAYLOAD = WixNotificationPayload(createdAt = 0)

        // mapOf keeps insertion order, so KEYS holds the 17 keys in toMap's order, and that order
        // becomes the column order.
        val KEYS = EMPTY_INVALID_PAYLOAD.toMap().keys.toList()

        // Bundle.getString returns null for a missing key or a non-string value, so such fields
        // fall back to their defaults.
        fun createFromBundle(bundle: Bundle) = create { bundle.getString(it) }

        /**
         * Builds a payload from the value [read] gives for each key; a missing value takes the default.
         */
        fun create(read: (String) -> String?) = WixNotificationPayload(
            notificationId = read("notification_id") ?: "",
            groupKey = read("group_key") ?: "",
            groupName = read("group_name") ?: "",
            groupDeeplink = read("group_link") ?: "",
            subGroupKey = read("sub_group_key") ?: "",
            subGroupTitle = read("sub_group_title") ?: "",
            subGroupDeeplink = read("sub_group_link") ?: "",
            senderId = read("sender_id") ?: "",
            contentTitle = read("title") ?: "",
            contentText = read("body") ?: "",
            contentTextMany = read("body_many") ?: "",
            deeplink = read("link") ?: "",
            pingCorrelationId = read("ping_correlation_id") ?: "",
            channelId = read("channel_id") ?: DEFAULT_CHANNEL_ID,
            sound = read("sound") ?: DEFAULT_SOUND,
            isSilent = read("silent").toBoolean(),
            createdAt = read("created_at")?.toLongOrNull() ?: System.currentTimeMillis()
        )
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
