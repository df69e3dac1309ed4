/*
 * Defines the contract for creating, looking up and querying notification channels, including
 * whether a channel is blocked and a map of per-channel permissions. The companion supplies a
 * shared do-nothing implementation for callers that have no real manager.
 */
package com.alrolio.notifications.channels

import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap

interface BaseChannelsManager {
    fun createChannels()
    fun createChannelsDynamically(input: ReadableArray)
    fun getByIdAndSound(id: String, sound: String): BaseNotificationChannel
    fun isChannelBlocked(channelId: String, sound: String?): Boolean
    val channelsDetailedPermission: ReadableMap?


    companion object {
        // Built lazily on first access and then reused. It creates nothing, reports no channel as
        // blocked, has no permission map, and returns a placeholder channel for every id and
        // sound.
        val NOOPChannelsManager: BaseChannelsManager by lazy {
            object : BaseChannelsManager {
                override fun getByIdAndSound(id: String, sound: String): BaseNotificationChannel {
                    return BaseNotificationChannel.Companion.NOOPNotificationChannel()
                }

                override fun createChannels() {}
                override fun createChannelsDynamically(input: ReadableArray) {}
                override val channelsDetailedPermission: ReadableMap?
                    get() = null

                override fun isChannelBlocked(channelId: String, sound: String?): Boolean {
                    return false
                }
            }
        }
    }
}
