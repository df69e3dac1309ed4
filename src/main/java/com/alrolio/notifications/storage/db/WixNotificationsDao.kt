/*
 * Keeps notification payloads in a single SQLite table whose columns come from the payload's key
 * list, and returns them as payloads. Every read goes through query, which orders rows by
 * created_at ascending and rebuilds each row by reading every column as a string. Sub-group reads
 * and deletes share one where clause and one argument builder, so placeholders and values stay in
 * step. Inserts replace any existing row with the same notification id.
 */
package com.alrolio.notifications.storage.db

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.alrolio.notifications.storage.models.WixNotificationPayload

/**
 * The stored notifications: one row per [WixNotificationPayload], one column per payload key (text,
 * but created_at, a number that orders the rows). A null group key in the sub-group calls matches
 * any group.
 */
class WixNotificationsDao(context: Context) : SQLiteOpenHelper(context, DB_NAME, null, 1) {

    companion object {
        const val DB_NAME = "wix_notifications.db"
        private const val TABLE = "notifications"
    }

    override fun onCreate(db: SQLiteDatabase) {
        // The column order follows WixNotificationPayload.KEYS; notification_id is the primary
        // key, so each id has at most one row.
        db.execSQL(
            "CREATE TABLE $TABLE (" +
                WixNotificationPayload.KEYS.joinToString(", ") {
                    when (it) {
                        "notification_id" -> "$it TEXT PRIMARY KEY"
                        "created_at" -> "$it INTEGER"
                        else -> "$it TEXT"
                    }
                } + ")"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    fun count(): Int = DatabaseUtils.queryNumEntries(readableDatabase, TABLE).toInt()

    fun addNotification(payload: WixNotificationPayload): Long {
        val values = ContentValues()
        payload.toMap().forEach { (key, value) -> values.put(key, value) }
        // CONFLICT_REPLACE removes an existing row with the same notification_id before inserting,
        // so storing an id again overwrites it; the result is the new row id, or -1 on error.
        return writableDatabase.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    fun getAllNotifications(): List<WixNotificationPayload> = query(null)

    /**
     * The id is the primary key, so at most one row can match.
     */
    fun getNotificationById(notificationId: String): WixNotificationPayload? =
        query("notification_id = ?", notificationId).firstOrNull()

    fun getNotificationsByGroup(groupKey: String): List<WixNotificationPayload> = query("group_key = ?", groupKey)

    fun getNotificationsBySubGroup(subGroupKey: String, groupKey: String?): List<WixNotificationPayload> =
        query(subGroupWhere(groupKey), *subGroupArgs(subGroupKey, groupKey))

    /**
     * An empty sub_group_key marks a payload with no sub-group; one key comes back per matching
     * row, so a sub-group with three rows appears three times.
     */
    fun getSubGroupsInGroup(groupKey: String?): List<String> =
        query(if (groupKey == null) "sub_group_key != ''" else "sub_group_key != '' AND group_key = ?", *listOfNotNull(groupKey).toTypedArray())
            .map { it.subGroupKey }

    /**
     * The delete methods return the number of rows removed, which is 0 when nothing matched.
     */
    fun deleteNotification(notificationId: String): Int =
        writableDatabase.delete(TABLE, "notification_id = ?", arrayOf(notificationId))

    fun deleteNotificationsGroup(groupKey: String): Int = writableDatabase.delete(TABLE, "group_key = ?", arrayOf(groupKey))

    fun deleteNotificationsSubGroup(subGroupKey: String, groupKey: String?): Int =
        writableDatabase.delete(TABLE, subGroupWhere(groupKey), subGroupArgs(subGroupKey, groupKey))

    fun clear() {
        writableDatabase.delete(TABLE, null, null)
    }

    private fun subGroupWhere(groupKey: String?) =
        if (groupKey == null) "sub_group_key = ?" else "sub_group_key = ? AND group_key = ?"

    /**
     * listOfNotNull drops a null group key so the argument count matches the placeholders: ("s1",
     * null) gives [s1], and ("s1", "g1") gives [s1, g1].
     */
    private fun subGroupArgs(subGroupKey: String, groupKey: String?) = listOfNotNull(subGroupKey, groupKey).toTypedArray()

    /**
     * getString on the integer created_at gives its decimal text, which create parses back into a
     * Long; use closes the cursor, and the sequence ends at the first failed moveToNext.
     */
    private fun query(where: String?, vararg args: String): List<WixNotificationPayload> =
        readableDatabase.query(TABLE, null, where, args, null, null, "created_at").use { cursor: Cursor ->
            generateSequence { if (cursor.moveToNext()) WixNotificationPayload.create { cursor.getString(cursor.getColumnIndexOrThrow(it)) } else null }
                .toList()
        }
}
