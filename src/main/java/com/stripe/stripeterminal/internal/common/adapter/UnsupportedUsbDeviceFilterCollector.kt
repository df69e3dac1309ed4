package com.stripe.stripeterminal.internal.common.adapter

import android.hardware.usb.UsbDevice
import com.stripe.core.hardware.status.ReaderInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow collector which filters out ([UsbDevice], [ReaderInfo]) pairs whose serial
 * starts with a prefix of one of [BbposUsbAdapterLegacy.UNSUPPORTED_USB_DEVICE_TYPE].
 */
internal class UnsupportedUsbDeviceFilterCollector<T>(
    private val collector: FlowCollector<T>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Only the Pair class is checked at runtime, so a value that is not a Pair throws
        // ClassCastException.
        val (_, readerInfo) = value as Pair<UsbDevice, ReaderInfo>
        val serial = readerInfo.serial

        // A null serial matches no prefix, so such devices are emitted.
        val isUnsupported = BbposUsbAdapterLegacy.UNSUPPORTED_USB_DEVICE_TYPE.any { deviceType ->
            deviceType.serialPrefixes.any { serial?.startsWith(it) == true }
        }

        if (!isUnsupported) {
            collector.emit(value)
        }
    }
}
