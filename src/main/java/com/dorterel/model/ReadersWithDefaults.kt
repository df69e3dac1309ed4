/*
 * Holds a reader's fields as non-null values, defaults filled by Converters.
 */
package com.dorterel.model

import androidx.annotation.Keep

@Keep
data class ReadersWithDefaults(
    val serialNumber: String,
    val batteryLevel: Float,
    val deviceSoftwareVersion: String,
    val deviceType: String
)
