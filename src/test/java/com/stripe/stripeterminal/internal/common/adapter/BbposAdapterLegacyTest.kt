/*
 * Tests three operation classes of BbposAdapterLegacy against a DeviceControllerWrapper built from
 * fixed reader info, an optional target version, an optional reader exception and a busy flag.
 * Starting a session emits Unit, or rethrows the set exception through the flow. The battery
 * request returns the info's level and charging state, or null when an exception is set or the
 * reader is busy. The update check turns the target version into an update whose kind depends on
 * which version field is set. The adapter helper gives each case its own wrapper and listeners, so
 * no state carries over between assertions.
 */
package com.stripe.stripeterminal.internal.common.adapter

import com.stripe.core.bbpos.hardware.api.DeviceControllerWrapper
import com.stripe.core.hardware.Reader
import com.stripe.core.hardware.status.ReaderException
import com.stripe.core.hardware.status.ReaderInfo
import com.stripe.core.hardware.status.ReaderStatusListener
import com.stripe.core.hardware.updates.ReaderUpdateListener
import com.stripe.core.hardware.updates.ReaderVersion
import com.stripe.stripeterminal.external.models.DeviceType
import com.stripe.stripeterminal.external.models.ReaderBatteryInfo
import com.stripe.stripeterminal.external.models.TerminalException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import com.stripe.stripeterminal.external.models.Reader as TerminalReader

class BbposAdapterLegacyTest {
    private fun adapter(
        info: ReaderInfo = ReaderInfo("C2X-1"),
        version: ReaderVersion? = null,
        exception: ReaderException? = null,
        busy: Boolean = false,
    ): BbposAdapterLegacy {
        val status = ReaderStatusListener()
        val updates = ReaderUpdateListener()
        // The reader's serial is taken from info, so info must carry a non-null serial or the !!
        // throws.
        val device = DeviceControllerWrapper(status, updates, Reader(info.serial!!), info, version, exception, busy)
        return BbposAdapterLegacy(device, status, updates)
    }

    @Test
    fun startSessionReportsSuccessOrTheSessionException() = runBlocking {
        // first() collects only the first emission; a successful start must emit Unit.
        assertEquals(Unit, adapter(ReaderInfo("C2X-1")).StartSessionOperation().startSession(Reader("C2X-1")).first())
        val failed = runCatching {
            // The reader exception surfaces as the exception thrown by first() and is caught by
            // runCatching with its message unchanged.
            adapter(exception = ReaderException("card reader timed out")).StartSessionOperation().startSession(Reader("C2X-1")).first()
        }.exceptionOrNull()
        assertTrue(failed is ReaderException)
        assertEquals("card reader timed out", failed!!.message)
    }

    @Test
    fun batteryInfoAnswersWithTheBatteryOrNullOnReaderExceptionOrBusy() = runBlocking {
        assertEquals(
            ReaderBatteryInfo(0.8f, true),
            adapter(ReaderInfo("C2X-1", 0.8f, true)).RequestReaderBatteryInfoOperation().requestReaderBatteryInfo(),
        )
        // Even with a 0.5 level available, a set exception makes the request answer null rather
        // than throw.
        val failing = adapter(ReaderInfo("C2X-1", 0.5f), exception = ReaderException("no battery reading"))
        assertNull(failing.RequestReaderBatteryInfoOperation().requestReaderBatteryInfo())
        val busy = adapter(ReaderInfo("C2X-1", 0.5f), busy = true)
        assertNull(busy.RequestReaderBatteryInfoOperation().requestReaderBatteryInfo())
        // A busy reader also leaves operationInProgress null after the request.
        assertNull(busy.operationInProgress)
    }

    @Test
    fun checkForUpdateTurnsTheTargetVersionIntoAnUpdateOrFails() = runBlocking {
        val reader = TerminalReader(DeviceType.CHIPPER_2X, "1.00.03", "C2X-1")
        // Only firmwareVersion is set, so the update reports 2.01.00 with a firmware update and no
        // key update.
        val firmware = adapter(version = ReaderVersion(firmwareVersion = "2.01.00"))
            .CheckForUpdateOperation().checkForUpdate(reader)!!
        assertEquals("2.01.00", firmware.version)
        assertTrue(firmware.hasFirmwareUpdate())
        assertFalse(firmware.hasKeyUpdate())

        // With only keysVersion set, the update keeps the reader's current version 1.00.03 and
        // reports a key update only.
        val keys = adapter(version = ReaderVersion(keysVersion = "k2")).CheckForUpdateOperation().checkForUpdate(reader)!!
        assertEquals("1.00.03", keys.version)
        assertTrue(keys.hasKeyUpdate())
        assertFalse(keys.hasFirmwareUpdate())

        // With no target version and no exception, the check must throw TerminalException with
        // UNEXPECTED_SDK_ERROR.
        val error = runCatching { adapter().CheckForUpdateOperation().checkForUpdate(reader) }.exceptionOrNull()
        assertTrue(error is TerminalException)
        assertEquals(TerminalException.TerminalErrorCode.UNEXPECTED_SDK_ERROR, (error as TerminalException).errorCode)
        assertEquals("No target version returned", error.message)
        // A reader exception gives no update and no error.
        assertNull(adapter(exception = ReaderException("reader error")).CheckForUpdateOperation().checkForUpdate(reader))
    }
}
