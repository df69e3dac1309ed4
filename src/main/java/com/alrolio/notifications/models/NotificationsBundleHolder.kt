package com.alrolio.notifications.models

import android.os.Bundle

/**
 * Something shown as one notification, whose data the app gets back as a bundle when it is opened.
 */
interface NotificationsBundleHolder {
    val dataMap: MutableMap<String, Any>

    fun toBundle() = Bundle().apply {
        dataMap.forEach { (key, value) ->
            when (value) {
                is Boolean -> putBoolean(key, value)
                is Array<*> -> putStringArray(key, value.map { it.toString() }.toTypedArray())
                else -> putString(key, value.toString())
            }
        }
    }
}
