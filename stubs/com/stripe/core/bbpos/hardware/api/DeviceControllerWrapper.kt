// Stand-in for the card reader's device controller (the reader hardware is not rebuilt here). When
// told to start a session, connect, read its info or battery, check for updates or disconnect, it
// raises the matching event on the listeners with the values it was set up with.
package com.stripe.core.bbpos.hardware.api

import com.stripe.core.hardware.Optional
import com.stripe.core.hardware.Reader
import com.stripe.core.hardware.status.DisconnectCause
import com.stripe.core.hardware.status.ReaderException
import com.stripe.core.hardware.status.ReaderInfo
import com.stripe.core.hardware.status.ReaderStatusListener
import com.stripe.core.hardware.updates.ReaderUpdateListener
import com.stripe.core.hardware.updates.ReaderVersion

class DeviceControllerWrapper(
    private val readerStatusListener: ReaderStatusListener,
    private val updateListener: ReaderUpdateListener,
    private val reader: Reader,
    private val readerInfo: ReaderInfo,
    private val targetVersion: ReaderVersion? = null,
    private val readerException: ReaderException? = null,
    private val busy: Boolean = false,
) {
    fun startSession(reader: Reader) {
        if (readerException != null) {
            readerStatusListener.sessionExceptionObservable.emit(readerException)
        } else {
            readerStatusListener.sessionInitializedObservable.emit(Unit)
        }
    }

    fun startUsbWithDeviceName(deviceName: String) {
        readerStatusListener.readerConnectObservable.emit(reader)
    }

    fun stopUsb() {
        readerStatusListener.readerDisconnectObservable.emit(DisconnectCause.USB_DISCONNECTED)
    }

    fun getDeviceInfo() {
        readerStatusListener.readerInfoObservable.emit(readerInfo)
    }

    fun getBatteryInfo() {
        when {
            busy -> readerStatusListener.readerDeviceBusyObservable.emit(Unit)
            readerException != null -> readerStatusListener.readerExceptionObservable.emit(readerException)
            else -> readerStatusListener.readerBatteryInfoObservable.emit(readerInfo)
        }
    }

    fun checkForUpdates() {
        if (readerException != null) {
            readerStatusListener.readerExceptionObservable.emit(readerException)
        } else {
            updateListener.readerTargetVersionObservable.emit(
                targetVersion?.let { Optional.Present(it) } ?: Optional.Absent
            )
        }
    }

    fun cancelTransaction() {
    }
}
