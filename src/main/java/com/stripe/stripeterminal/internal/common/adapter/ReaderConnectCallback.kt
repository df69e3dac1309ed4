/*
 * Handles the connect event for connectUsbDevice: it ignores the Reader value, sends the captured
 * UsbDevice, then closes the scope so the flow ends after one item.
 */
package com.stripe.stripeterminal.internal.common.adapter

import android.hardware.usb.UsbDevice
import com.stripe.core.hardware.Reader
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.trySendBlocking

internal class ReaderConnectCallback(
    private val scope: ProducerScope<UsbDevice>,
    private val usbDevice: UsbDevice,
) : Function1<Reader, Unit> {
    override fun invoke(reader: Reader) {
        scope.trySendBlocking(usbDevice)
        scope.close()
    }
}
