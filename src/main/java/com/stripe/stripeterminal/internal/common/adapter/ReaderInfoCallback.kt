/*
 * Pairs the reported ReaderInfo with the queried device, sends the pair, then closes the scope;
 * trySendBlocking may block the calling thread while the channel is full.
 */
package com.stripe.stripeterminal.internal.common.adapter

import android.hardware.usb.UsbDevice
import com.stripe.core.hardware.status.ReaderInfo
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.trySendBlocking

internal class ReaderInfoCallback(
    private val scope: ProducerScope<Pair<UsbDevice, ReaderInfo>>,
    private val usbDevice: UsbDevice
) : Function1<ReaderInfo, Unit> {
    override fun invoke(info: ReaderInfo) {
        scope.trySendBlocking(usbDevice to info)
        scope.close()
    }
}
