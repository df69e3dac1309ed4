/*
 * Stores, reads and removes notification payloads through a DAO. Each public operation runs its
 * DAO work inside one suspend helper that holds a mutex and switches to the IO dispatcher, so
 * operations run one at a time off the caller's thread. Cancel and open operations first read the
 * rows they will remove, then delete them and return what they read, so callers learn which
 * notifications went away.
 */
package com.alrolio.notifications.storage.actions

import com.alrolio.notifications.DefaultDispatcherProvider
import com.alrolio.notifications.DispatcherProvider
import com.alrolio.notifications.storage.db.WixNotificationsDao
import com.alrolio.notifications.storage.models.WixNotificationPayload
import com.alrolio.notifications.utils.logNotification
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class RoomNotificationStorageActions(
    private val db: WixNotificationsDao,
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider()
) : BaseNotificationStorageActions {

    /**
     * The mutex is not reentrant, so code already running inside callInContext must not call
     * callInContext again, or it would wait on itself forever.
     */
    private val lock = Mutex()

    private suspend fun <T> callInContext(call: suspend () -> T): T {
        // Database calls run one at a time on the IO dispatcher
        return lock.withLock {
            withContext(dispatcherProvider.io()) {
                call.invoke()
            }
        }
    }

    override suspend fun receivedNotificationsCount() = callInContext {
        db.count()
    }

    override suspend fun onNewNotificationReceived(wixNotificationPayload: WixNotificationPayload): Long {
        // A blank id is rejected before the lock is taken, so nothing is written and the caller
        // gets the exception.
        if (wixNotificationPayload.notificationId.isBlank()) {
            throw RuntimeException("Can't store notification with invalid notificationId")
        }
        return callInContext {
            db.addNotification(wixNotificationPayload)
        }
    }

    override suspend fun onNotificationOpened(
        notificationId: String,
        group: Boolean
    ) = callInContext {
        // With group true the whole group of the opened notification is removed, not only this
        // one.
        deleteNotification(notificationId, group)
    }

    override suspend fun onNotificationCanceled(notificationId: String) = callInContext {
        deleteNotification(notificationId, false)
    }

    override suspend fun onNotificationSubGroupCanceled(subGroupKey: String, groupKey: String?) = callInContext {
        // The read and the delete happen under the same lock, so no other operation of this class
        // can change these rows in between, and the returned list matches what was deleted.
        val notificationsBySubGroup: List<WixNotificationPayload> = db.getNotificationsBySubGroup(subGroupKey, groupKey)
        db.deleteNotificationsSubGroup(subGroupKey, groupKey)

        logNotification("onNotificationSubGroupCanceled() called with: subGroupKey = $subGroupKey, groupKey: $groupKey, deleted ${notificationsBySubGroup.size}")

        return@callInContext notificationsBySubGroup
    }

    override suspend fun onNotificationGroupCanceled(groupKey: String) = callInContext {
        val notificationsByGroup: List<WixNotificationPayload> = db.getNotificationsByGroup(groupKey)
        db.deleteNotificationsGroup(groupKey)

        logNotification("onNotificationGroupCanceled() called with: groupKey = $groupKey, deleted ${notificationsByGroup.size}")

        return@callInContext notificationsByGroup
    }

    override suspend fun getAllNotifications() = callInContext {
        db.getAllNotifications()
    }

    override suspend fun getNotificationsBySubGroup(subGroupKey: String, groupKey: String?) = callInContext {
        db.getNotificationsBySubGroup(subGroupKey, groupKey)
    }

    override suspend fun getNotificationsGroup(groupKey: String) = callInContext {
        db.getNotificationsByGroup(groupKey)
    }

    override suspend fun getNotificationById(notificationId: String) = callInContext {
        db.getNotificationById(notificationId)
    }

    override suspend fun getSubGroupsInGroup(groupKey: String?): MutableSet<String> = callInContext {
        db.getSubGroupsInGroup(groupKey).toMutableSet()
    }

    override suspend fun clear() {
        callInContext {
            db.clear()
        }
    }

    /**
     * Runs on the caller's thread without taking the lock itself; the overrides call it from
     * inside callInContext. An unknown id returns an empty list and deletes nothing.
     */
    internal fun deleteNotification(notificationId: String, group: Boolean): List<WixNotificationPayload> {
        val notification: WixNotificationPayload = db.getNotificationById(notificationId) ?: return emptyList()
        val notifications: List<WixNotificationPayload>

        // The group flag wins over the sub group. Example: with group false and subGroupKey "a"
        // shared by three rows, all three are deleted and returned.
        if (group) {
            notifications = db.getNotificationsByGroup(notification.groupKey)
            val count = db.deleteNotificationsGroup(notification.groupKey)
            logNotification("deleteNotification: Delete Group notifications ${notification.groupKey}, with result $count")
        } else {
            if (notification.subGroupKey.isNotEmpty()) {
                notifications = db.getNotificationsBySubGroup(notification.subGroupKey, notification.groupKey)
                val count = db.deleteNotificationsSubGroup(notification.subGroupKey, notification.groupKey)
                logNotification("deleteNotification: Delete subGroup notifications ${notification.subGroupKey}, with result $count")
            } else {
                // Only a notification with an empty subGroupKey is deleted on its own.
                val count = db.deleteNotification(notificationId)
                logNotification("deleteNotification: Delete single notification $notificationId, with result $count")
                // The row read before deletion is returned, since it no longer exists in the
                // table.
                notifications = listOf(notification)
            }
        }

        return notifications
    }
}
