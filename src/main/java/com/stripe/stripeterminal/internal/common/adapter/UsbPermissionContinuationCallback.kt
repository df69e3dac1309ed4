/*
 * Resumes a suspended permission wait with the device it is handed; call it at most once, since
 * resuming a continuation twice throws.
 */
package com.stripe.stripeterminal.internal.common.adapter

import android.hardware.usb.UsbDevice
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class UsbPermissionContinuationCallback(
    private val continuation: Continuation<UsbDevice>,
) : Function1<UsbDevice, Unit> {
    override fun invoke(usbDevice: UsbDevice) {
        continuation.resume(usbDevice)
    }
}
