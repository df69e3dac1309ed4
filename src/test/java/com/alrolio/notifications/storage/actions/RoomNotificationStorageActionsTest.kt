/*
 * Exercises the storage actions against the test DAO: it stores payloads from (id, group,
 * sub-group) triples, removes them on open or on a sub-group cancel, and looks up sub-groups.
 * Opening with the group flag removes the whole group of the id; without the flag it removes the
 * payload's sub-group if it has one, else the payload alone.
 */
package com.alrolio.notifications.storage.actions

import com.alrolio.notifications.dao
import com.alrolio.notifications.storage.models.WixNotificationPayload
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RoomNotificationStorageActionsTest {

    private val storage = RoomNotificationStorageActions(dao)

    private fun store(vararg payloads: Triple<String, String, String>) = runBlocking {
        payloads.forEach { (id, group, subGroup) ->
            storage.onNewNotificationReceived(
                WixNotificationPayload(notificationId = id, groupKey = group, subGroupKey = subGroup, createdAt = id.toLong())
            )
        }
    }

    private fun ids(payloads: List<WixNotificationPayload>) = payloads.map { it.notificationId }

    @Test
    fun openingRemovesTheSingleItsSubGroupOrItsGroup() = runBlocking {
        store(
            Triple("1", "orders", ""), Triple("2", "orders", "chat"), Triple("3", "orders", "chat"),
            Triple("4", "orders", ""), Triple("5", "news", "chat"), Triple("6", "news", "")
        )

        assertEquals(listOf("1"), ids(storage.onNotificationOpened("1", false)))
        // 3 is in sub-group chat of orders, so 2 is removed with it.
        assertEquals(listOf("2", "3"), ids(storage.onNotificationOpened("3", false)))
        // An unknown id removes nothing, even with the group flag.
        assertEquals(emptyList<String>(), ids(storage.onNotificationOpened("99", true)))
        // 6 belongs to news, so opening its group also takes 5, even though 5 is in a sub-group.
        assertEquals(listOf("5", "6"), ids(storage.onNotificationOpened("6", true)))
        assertEquals(listOf("4"), ids(storage.getAllNotifications()))
    }

    @Test
    fun subGroupLookupsTakeAnOptionalGroupKey() = runBlocking {
        store(Triple("1", "orders", "chat"), Triple("2", "orders", "chat"), Triple("3", "news", "chat"), Triple("4", "orders", "mail"))

        assertEquals(setOf("chat", "mail"), storage.getSubGroupsInGroup("orders"))
        assertEquals(listOf("1", "2"), ids(storage.getNotificationsBySubGroup("chat", "orders")))
        // A null group key cancels the sub-group across all groups, so 3 of news goes too, which
        // leaves only 4, in mail.
        assertEquals(listOf("1", "2", "3"), ids(storage.onNotificationSubGroupCanceled("chat", null)))
        assertEquals(1, storage.receivedNotificationsCount())
    }

    @Test
    fun aPayloadWithoutIdIsNotStored() {
        assertThrows(RuntimeException::class.java) {
            // The invalid empty payload throws, and the count below shows that nothing was written
            // before the throw.
            runBlocking { storage.onNewNotificationReceived(WixNotificationPayload.EMPTY_INVALID_PAYLOAD) }
        }
        assertEquals(0, dao.count())
    }
}
