package com.stripe.core.hardware.status

/**
 * What the reader reports about itself: its serial and battery state, null while unknown.
 */
data class ReaderInfo(
    val serial: String?,
    val batteryLevel: Float? = null,
    val isCharging: Boolean = false,
)
