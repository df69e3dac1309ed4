/*
 * Asks the controller for reader info and emits it once, paired with the given USB device, then
 * the flow completes.
 */
package com.stripe.stripeterminal.internal.common.adapter

import android.hardware.usb.UsbDevice
import com.stripe.core.hardware.status.ReaderInfo
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal suspend fun ProducerScope<Pair<UsbDevice, ReaderInfo>>.getDeviceInfoForUsb(
    adapter: BbposUsbAdapterLegacy,
    usbDevice: UsbDevice,
) {
    val disposable =
        adapter.readerStatusListener.readerInfoObservable.subscribe(
            ReaderInfoCallback(this, usbDevice)
        )

    // Called only after subscribing, so the reply reaches ReaderInfoCallback, which sends the pair
    // and closes the channel.
    adapter.deviceController.getDeviceInfo()

    // Waits for that close or a cancellation, then disposes the subscription.
    awaitClose { disposable.dispose() }
}
