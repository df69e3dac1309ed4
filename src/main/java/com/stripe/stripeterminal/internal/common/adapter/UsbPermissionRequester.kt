/*
 * Gets USB access for one device and reports it through onGranted, either at once when access is
 * already held or through a one-time broadcast receiver that the system's answer reaches via a
 * pending intent. BbposUsbAdapterLegacy.connectReader suspends until this callback fires.
 */
package com.stripe.stripeterminal.internal.common.adapter

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager

/**
 * Asks Android for access to a USB device and calls back with the device once access is granted.
 */
internal class UsbPermissionRequester(
    private val context: Context,
) {
    fun request(usbDevice: UsbDevice, onGranted: (UsbDevice) -> Unit) {
        val usbManager = context.getSystemService(Context.USB_SERVICE) as UsbManager
        // When access is already held, no receiver is registered and onGranted runs on the calling
        // thread.
        if (usbManager.hasPermission(usbDevice)) {
            onGranted(usbDevice)
            return
        }
        val action = "${context.packageName}.USB_PERMISSION"
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(receiverContext: Context, intent: Intent) {
                // Unregistering first means each receiver handles one answer; if access is denied,
                // onGranted is not called.
                context.unregisterReceiver(this)
                if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                    onGranted(usbDevice)
                }
            }
        }
        // Not exported, so broadcasts from other apps do not reach it; the intent below is
        // addressed to this package.
        context.registerReceiver(receiver, IntentFilter(action), Context.RECEIVER_NOT_EXPORTED)
        val intent = Intent(action).setPackage(context.packageName)
        // The pending intent is mutable so the system can add the grant extra that onReceive
        // reads.
        usbManager.requestPermission(
            usbDevice,
            PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_MUTABLE),
        )
    }
}
