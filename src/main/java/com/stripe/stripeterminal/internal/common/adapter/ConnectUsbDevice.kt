/*
 * Turns the controller's callback-driven USB connect into a channel that emits the given device
 * once a reader reports it has connected.
 */
package com.stripe.stripeterminal.internal.common.adapter

import android.hardware.usb.UsbDevice
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal suspend fun ProducerScope<UsbDevice>.connectUsbDevice(
    adapter: BbposUsbAdapterLegacy,
    usbDevice: UsbDevice,
) {
    // The listener is attached before USB is started, so a connect event raised during the start
    // call still reaches the callback.
    val disposable =
        adapter.readerStatusListener.readerConnectObservable.subscribe(
            ReaderConnectCallback(this, usbDevice)
        )

    adapter.deviceController.startUsbWithDeviceName(usbDevice.deviceName)

    // Suspends until the callback closes the channel or the collector cancels, then drops the
    // subscription.
    awaitClose { disposable.dispose() }
}
