/*
 * Checks the Converters helpers that turn terminal SDK objects into maps and local models. A
 * connected reader nests its fields under connectedReader, and a reader without a serial or
 * battery level picks up defaults. A software update splits its component set into three flags,
 * and tap-to-pay support carries its error as a name. The last test walks every terminal error
 * code and compares it with its expected local error.
 */
package com.dorterel.utils

import com.dorterel.model.LocalErrors
import com.dorterel.model.ReadersWithDefaults
import com.dorterel.model.T2PSupport
import com.stripe.stripeterminal.external.models.DeviceType
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.ReaderSoftwareUpdate
import com.stripe.stripeterminal.external.models.ReaderSoftwareUpdate.UpdateComponent
import com.stripe.stripeterminal.external.models.ReaderSoftwareUpdate.UpdateTimeEstimate
import com.stripe.stripeterminal.external.models.TerminalException.TerminalErrorCode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ConvertersTest {
    @Test
    fun readerConvertsWithItsDefaultsAndToMaps() {
        val m2 = Reader(DeviceType.STRIPE_M2, "2.01.00", serialNumber = "STRM26-1", batteryLevel = 0.4F)
        assertEquals(
            mapOf("connectedReader" to mapOf(
                "serialNumber" to "STRM26-1", "batteryLevel" to 0.4F,
                "deviceSoftwareVersion" to "2.01.00", "deviceType" to "Stripe M2")),
            Converters.fromConnectedReaderToNativeMap(m2)!!.toHashMap()
        )
        // A built-in device with only a software version gives N/A for serial, 1F for battery and
        // BuiltIn as its type.
        assertEquals(
            ReadersWithDefaults("N/A", 1F, "1.0.3", "BuiltIn"),
            Converters.fromReaderToReaderWithDefaults(Reader(DeviceType.COTS_DEVICE, "1.0.3"))
        )
        // An empty software version still converts; only the type name is checked, spaced as Wise
        // Pad 3.
        assertEquals("Wise Pad 3", Converters.fromReaderToReaderWithDefaults(Reader(DeviceType.WISEPAD_3, "")).deviceType)
        assertNull(Converters.fromConnectedReaderToNativeMap(null))
        assertNull(Converters.fromReaderToNativeMap(null))
    }

    @Test
    fun updateStatusAndTapToPayMaps() {
        val update = ReaderSoftwareUpdate("2.02.00", UpdateTimeEstimate.TWO_TO_FIVE_MINUTES,
            setOf(UpdateComponent.FIRMWARE, UpdateComponent.KEYS))
        // FIRMWARE and KEYS in the set turn on hasFirmwareUpdate and hasKeyUpdate, while
        // hasConfigUpdate stays false; TWO_TO_FIVE_MINUTES is written as 2-5 minutes.
        assertEquals(
            mapOf("hasFirmwareUpdate" to true, "hasConfigUpdate" to false, "hasKeyUpdate" to true,
                "version" to "2.02.00", "timeEstimate" to "2-5 minutes"),
            Converters.fromReaderSoftwareUpdateToNativeMap(update)!!.toHashMap()
        )
        assertEquals(mapOf("status" to false), Converters.fromBLTToNativeMap(false).toHashMap())
        assertEquals(
            mapOf("isSupported" to false, "error" to "NFC_DISABLED"),
            Converters.fromT2PSupportStatusToNativeMap(T2PSupport(false, LocalErrors.NFC_DISABLED)).toHashMap()
        )
        // A null error is written as the string null, not left out of the map.
        assertEquals(
            mapOf("isSupported" to true, "error" to "null"),
            Converters.fromT2PSupportStatusToNativeMap(T2PSupport(true, null)).toHashMap()
        )
    }

    @Test
    fun eachErrorCodeMapsToItsLocalError() {
        // Only codes whose local error has a different name are listed; every other code must have
        // a LocalErrors constant of the same name.
        val renamed = mapOf(
            TerminalErrorCode.DECLINED_BY_READER to LocalErrors.PAYMENT_DECLINED_BY_READER,
            TerminalErrorCode.DECLINED_BY_STRIPE_API to LocalErrors.PAYMENT_DECLINED_BY_STRIPE_API,
            TerminalErrorCode.UNSUPPORTED_OPERATION to LocalErrors.OTHER,
            TerminalErrorCode.ANDROID_API_LEVEL_ERROR to LocalErrors.UNSUPPORTED_ANDROID_VERSION,
            TerminalErrorCode.LOCAL_MOBILE_LIBRARY_NOT_INCLUDED to LocalErrors.GMS_UNAVAILABLE,
            TerminalErrorCode.LOCAL_MOBILE_NFC_DISABLED to LocalErrors.NFC_DISABLED,
            TerminalErrorCode.LOCAL_MOBILE_UNSUPPORTED_ANDROID_VERSION to LocalErrors.UNSUPPORTED_ANDROID_VERSION,
            TerminalErrorCode.LOCAL_MOBILE_UNSUPPORTED_DEVICE to LocalErrors.TAP_TO_PAY_UNAVAILABLE,
        )
        for (code in TerminalErrorCode.values()) {
            // valueOf throws IllegalArgumentException for a code with no same-named constant, so a
            // code with neither a same-named constant nor an entry above fails the test; the code
            // name is the failure message.
            assertEquals(code.name, renamed[code] ?: LocalErrors.valueOf(code.name), Converters.fromStripeToLocalError(code))
        }
    }
}
