/*
 * Checks that a system channel id is the channel id joined by an underscore to its version, or to
 * its sound when the version is null, and that parsing splits it back at the last underscore.
 */
package com.alrolio.notifications.channels

import com.alrolio.notifications.channels.BaseNotificationChannel.Companion.extractIdFromSystemChannelId
import com.alrolio.notifications.channels.BaseNotificationChannel.Companion.extractSoundFromSystemChannelId
import com.alrolio.notifications.channels.BaseNotificationChannel.Companion.getSystemChannelId
import org.junit.Assert.assertEquals
import org.junit.Test

class BaseNotificationChannelTest {

    @Test
    fun systemChannelIdsAreBuiltFromVersionOrSoundAndParsedBack() {
        assertEquals("orders_3", getSystemChannelId("orders", "ding", 3))
        assertEquals("order_updates_ding", getSystemChannelId("order_updates", "ding", null))
        assertEquals("order_updates", extractIdFromSystemChannelId("order_updates_ding"))
        // The trailing part is dropped whether it is numeric or not, so the id keeps its own inner
        // underscore.
        assertEquals("orders", extractIdFromSystemChannelId("orders_80720"))
        assertEquals("ding", extractSoundFromSystemChannelId("order_updates_ding"))
    }
}
