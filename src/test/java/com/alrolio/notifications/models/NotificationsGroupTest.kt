/*
 * Checks how the stored payloads of one group fold into a group model. Sub-grouped payloads merge
 * into one entry per sub-group, keyed group_subgroup, while payloads without a sub-group stay
 * single. Entries come newest first by createdAt, which payload() takes from the id.
 */
package com.alrolio.notifications.models

import com.alrolio.notifications.storage.models.WixNotificationPayload
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

class NotificationsGroupTest {

    private fun payload(id: String, subGroupKey: String = "") = WixNotificationPayload(
        notificationId = id, groupKey = "orders", groupName = "Orders", groupDeeplink = "app://orders",
        subGroupKey = subGroupKey, subGroupTitle = "{notificationsCount} messages", contentTitle = "Title $id",
        contentText = "Text $id", contentTextMany = "and {notificationsCount} more", deeplink = "app://$id",
        createdAt = id.toLong()
    )

    @Test
    fun storedPayloadsAreGroupedNewestFirstWithTheirSubGroups() {
        val group = NotificationsGroup(
            listOf(payload("5", "chat"), payload("1"), payload("3", "chat"), payload("4", "mail"), payload("2", "chat"))
        )

        // chat's newest member is 5 and mail's is 4, so both come ahead of single 1.
        assertEquals(listOf("orders_chat", "orders_mail", "1"), group.notifications.map { it.notificationId })
        assertEquals(5L, group.createdAt)
        assertEquals("orders_summary", group.summaryKey)

        val chat = group.notifications[0] as NotificationsSubGroup
        assertEquals(3, chat.notificationCount)
        // Counts fill the {notificationsCount} placeholders: three chat payloads give 3 messages,
        // and the text counts the two beyond the newest.
        assertEquals("3 messages", chat.notificationTitle)
        assertEquals("and 2 more", chat.contentText)
        // The link and the extra id come from the newest member, 5, while related_ids lists every
        // member in ascending order.
        assertEquals("app://5", chat.dataMap["link"])
        assertEquals("5", chat.dataMap["extra_notification_id"])
        assertArrayEquals(arrayOf("2", "3", "5"), chat.dataMap["related_ids"] as Array<*>)

        val mail = group.notifications[1] as NotificationsSubGroup
        assertEquals("Title 4", mail.notificationTitle)
        // A sub-group of one keeps that payload's own title and text.
        assertEquals("Text 4", mail.contentText)
        assertEquals("app://4", mail.dataMap["link"])

        val groupData = group.dataMap
        assertEquals("app://orders", groupData["link"])
        assertEquals(true, groupData["isGroup"])
        assertEquals("5", groupData["extra_notification_id"])
        // The group's related_ids keep the order in which the payloads were given.
        assertArrayEquals(arrayOf("5", "1", "3", "4", "2"), groupData["related_ids"] as Array<*>)
    }
}
