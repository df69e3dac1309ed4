/*
 * Writes notification diagnostics to the debug log under one shared tag.
 */
package com.alrolio.notifications.utils

import android.util.Log

const val NOTIFICATIONS_LOG_TAG = "WixNotifications"

fun logNotification(message: String) {
    Log.d(NOTIFICATIONS_LOG_TAG, message)
}
