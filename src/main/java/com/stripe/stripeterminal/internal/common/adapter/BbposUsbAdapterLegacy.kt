package com.stripe.stripeterminal.internal.common.adapter

import android.hardware.usb.UsbDevice
import com.stripe.core.bbpos.hardware.BbposTransactionManager
import com.stripe.core.bbpos.hardware.api.DeviceControllerWrapper
import com.stripe.core.hardware.Disposable
import com.stripe.core.hardware.status.ReaderInfo
import com.stripe.core.hardware.status.ReaderStatusListener
import com.stripe.core.hardware.updates.ReaderUpdateListener
import com.stripe.stripeterminal.external.models.DeviceType
import com.stripe.stripeterminal.internal.common.tokenrepositories.SessionTokenRepository
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

/**
 * Adapter for a reader plugged in over USB.
 */
internal class BbposUsbAdapterLegacy(
    deviceController: DeviceControllerWrapper,
    readerStatusListener: ReaderStatusListener,
    updateListener: ReaderUpdateListener,
    private val usbPermissionRequester: UsbPermissionRequester,
    private val sessionTokenRepository: SessionTokenRepository,
    val transactionManager: BbposTransactionManager = BbposTransactionManager(deviceController),
) : BbposAdapterLegacy(deviceController, readerStatusListener, updateListener) {
    // Resets the transaction when the reader goes away without being asked to.
    private var readerDisconnectHandler: Disposable? = null

    // Follows session token changes for the reader connected last.
    private var tokenChangeHandler: Disposable? = null

    /**
     * Asks for access to the device, connects it, follows session token changes and emits the
     * device with its info unless its serial marks an unsupported reader.
     */
    fun connectReader(usbDevice: UsbDevice): Flow<Pair<UsbDevice, ReaderInfo>> = flow {
        val permitted = suspendCoroutine { usbPermissionRequester.request(usbDevice, UsbPermissionContinuationCallback(it)) }
        val connected = callbackFlow { connectUsbDevice(this@BbposUsbAdapterLegacy, permitted) }.first()
        readerDisconnectHandler?.dispose()
        readerDisconnectHandler = readerStatusListener.readerDisconnectObservable.subscribe { transactionManager.reset() }
        tokenChangeHandler?.dispose()
        tokenChangeHandler = sessionTokenRepository.addTokenChangeListener(ConnectUsbReaderTokenChangeListener(this@BbposUsbAdapterLegacy))
        readDeviceInfo(connected).collect(UnsupportedUsbDeviceFilterCollector(this))
    }

    fun readDeviceInfo(usbDevice: UsbDevice): Flow<Pair<UsbDevice, ReaderInfo>> =
        callbackFlow { getDeviceInfoForUsb(this@BbposUsbAdapterLegacy, usbDevice) }

    fun disconnectReader(): Flow<Unit> = callbackFlow { disconnectUsbReader(this@BbposUsbAdapterLegacy) }

    fun removeReaderDisconnectHandler() {
        readerDisconnectHandler?.dispose()
        readerDisconnectHandler = null
    }

    companion object {
        // Readers of these types are not served over USB.
        val UNSUPPORTED_USB_DEVICE_TYPE = listOf(DeviceType.WISEPAD_3)
    }
}
