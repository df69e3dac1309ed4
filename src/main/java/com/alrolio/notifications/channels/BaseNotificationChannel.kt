/*
 * Describes a notification channel and how its system channel id is built from its id plus either
 * its version or its sound. The companion helpers turn ids into that form and split them back
 * apart.
 */
package com.alrolio.notifications.channels

interface BaseNotificationChannel {
    val id: String
    var name: String
    var description: String?
    val version: Int?
    val sound: String?

    companion object {
        fun getSystemChannelId(id: String, sound: String?, version: Int?): String {
            // A version takes priority over sound. With id "chat", sound "ding" and no version the
            // result is "chat_ding"; with version 3 it is "chat_3".
            return if(version != null) "${id}_$version" else "${id}_$sound"
        }

        fun extractIdFromSystemChannelId(systemChannelId: String): String {
          // If the id holds the literal "_80720", that text is removed. Otherwise the last
          // underscore segment is dropped: "my_chat_ding" becomes "my_chat".
          return if(systemChannelId.contains("_80720")) systemChannelId.replace("_80720", "") else systemChannelId.split("_").dropLast(1).joinToString("_")
        }

        fun extractSoundFromSystemChannelId(systemChannelId: String): String? {
            // Returns the text after the last underscore, which is the version when the id was
            // built from a version.
            return systemChannelId.split("_").last()
        }

        // Every field defaults to an empty string, or 0 for version, so this placeholder's system
        // channel id is "_0".
        data class NOOPNotificationChannel (
          override val id: String = "",
          override var name: String = "",
          override val version: Int? = 0,
          override var description: String? = "",
          override val sound: String? = ""
        ): BaseNotificationChannel
    }

    val systemChannelId: String
        get() = getSystemChannelId(id, sound, version)

    /**
     * The key ignores sound and version, so channels that share an id but differ in sound share
     * one key.
     */
    fun key(): String {
      return id
    }
}
