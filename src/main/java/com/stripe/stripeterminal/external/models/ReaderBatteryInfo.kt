package com.stripe.stripeterminal.external.models

import com.stripe.core.hardware.status.ReaderInfo

/**
 * The reader's battery: its level from 0 to 1 and whether it is charging.
 */
data class ReaderBatteryInfo(
    val batteryLevel: Float,
    val isCharging: Boolean,
) {
    companion object {
        // Null when the reader did not report a battery level.
        fun fromReaderInfo(info: ReaderInfo): ReaderBatteryInfo? =
            info.batteryLevel?.let { ReaderBatteryInfo(it, info.isCharging) }
    }
}
