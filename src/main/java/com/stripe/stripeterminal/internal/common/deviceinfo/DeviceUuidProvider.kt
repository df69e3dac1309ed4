package com.stripe.stripeterminal.internal.common.deviceinfo

import android.content.Context
import java.util.UUID

private const val PREFERENCES = "com.stripe.stripeterminal.deviceinfo"
private const val KEY_DEVICE_UUID = "device_uuid"

/**
 * The UUID that names this device: made once, then kept in the app's preferences.
 */
fun getDeviceUuid(context: Context): String {
    val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
    preferences.getString(KEY_DEVICE_UUID, null)?.let { return it }
    val uuid = UUID.randomUUID().toString()
    preferences.edit().putString(KEY_DEVICE_UUID, uuid).apply()
    return uuid
}
