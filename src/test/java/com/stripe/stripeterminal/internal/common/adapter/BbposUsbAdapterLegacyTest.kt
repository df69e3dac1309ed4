/*
 * Runs BbposUsbAdapterLegacy under Robolectric, with USB devices added to the shadow UsbManager
 * and permission granted. Every adapter the class builds shares one SessionTokenRepository and one
 * ReaderStatusListener, so a session token change can be watched across several connected readers
 * through readerInfoObservable. Connecting emits the device paired with its reader info, and the
 * WP3-300 serial gives an empty flow. readDeviceInfo emits the same pair, and disconnectReader
 * emits Unit.
 */
package com.stripe.stripeterminal.internal.common.adapter

import android.content.Context
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import com.stripe.core.bbpos.hardware.api.DeviceControllerWrapper
import com.stripe.core.hardware.Reader
import com.stripe.core.hardware.status.ReaderInfo
import com.stripe.core.hardware.status.ReaderStatusListener
import com.stripe.core.hardware.updates.ReaderUpdateListener
import com.stripe.stripeterminal.internal.common.tokenrepositories.SessionTokenRepository
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class BbposUsbAdapterLegacyTest {
    private val context = RuntimeEnvironment.getApplication()
    private val tokens = SessionTokenRepository()
    /**
     * Shared by every adapter in a test, so readerInfoObservable sees info from all of them.
     */
    private val status = ReaderStatusListener()

    private fun usbDevice(name: String): UsbDevice {
        // Creates a UsbDevice through Robolectric's shadow API, then sets its mName field by
        // reflection so each device has its own name; the true flag below grants permission for
        // it.
        val device = Shadow.newInstanceOf(UsbDevice::class.java)
        ReflectionHelpers.setField(device, "mName", name)
        shadowOf(context.getSystemService(Context.USB_SERVICE) as UsbManager).addOrUpdateUsbDevice(device, true)
        return device
    }

    private fun adapter(serial: String): BbposUsbAdapterLegacy {
        // Battery level 0.5 is used for every adapter, matching the ReaderInfo in the expected
        // emissions.
        val info = ReaderInfo(serial, 0.5f)
        val device = DeviceControllerWrapper(status, ReaderUpdateListener(), Reader(serial), info)
        return BbposUsbAdapterLegacy(device, status, ReaderUpdateListener(), UsbPermissionRequester(context), tokens)
    }

    @Test
    fun connectsPermittedReadersAndFollowsTokenChanges() = runBlocking {
        for ((name, serial) in listOf("/dev/bus/usb/001/002" to "C2X-100", "/dev/bus/usb/001/003" to "M2-200")) {
            val device = usbDevice(name)
            // Each device name gets its own adapter, and each must emit exactly one pair of device
            // and info.
            assertEquals(listOf(device to ReaderInfo(serial, 0.5f)), adapter(serial).connectReader(device).toList())
        }
        // A token change resets the transaction and asks each connected reader for its info again.
        val infos = mutableListOf<ReaderInfo>()
        // Subscribed after both connections; the expected list below holds exactly one info per
        // connected reader, in connection order.
        status.readerInfoObservable.subscribe { infos += it }
        tokens.sessionToken = "pst_new"
        assertEquals(listOf("C2X-100", "M2-200"), infos.map { it.serial })
    }

    @Test
    fun reconnectingFollowsTokenChangesOnce() = runBlocking {
        val adapter = adapter("C2X-600")
        // Connecting the same adapter twice must still register it only once, so a token change
        // brings a single info.
        repeat(2) { adapter.connectReader(usbDevice("/dev/bus/usb/001/006")).toList() }
        val infos = mutableListOf<ReaderInfo>()
        status.readerInfoObservable.subscribe { infos += it }
        tokens.sessionToken = "pst_new"
        assertEquals(listOf("C2X-600"), infos.map { it.serial })
    }

    @Test
    fun dropsReadersWhoseSerialMarksAnUnsupportedType() = runBlocking {
        // Only the serial differs from the supported cases, and the flow completes without
        // emitting.
        assertEquals(emptyList<Any>(), adapter("WP3-300").connectReader(usbDevice("/dev/bus/usb/001/004")).toList())
    }

    @Test
    fun readsDeviceInfoAndDisconnectsOnce() = runBlocking {
        val device = usbDevice("/dev/bus/usb/001/005")
        val adapter = adapter("C2X-500")
        assertEquals(listOf(device to ReaderInfo("C2X-500", 0.5f)), adapter.readDeviceInfo(device).toList())
        // disconnectReader emits a single Unit.
        assertEquals(listOf(Unit), adapter.disconnectReader().toList())
    }
}
