package com.alrolio.notifications.utils

import android.util.Log

/**
 * Reports the notification code's errors to the log, with the payload they concern.
 */
object ErrorReporter {

    fun reportError(
        message: String,
        payload: String,
        errorType: String,
        exception: Exception,
        missingFields: List<String> = emptyList()
    ) {
        Log.e(NOTIFICATIONS_LOG_TAG, "$errorType: $message, missing fields: $missingFields, payload: $payload", exception)
    }
}
