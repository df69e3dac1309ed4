/*
 * Turns Stripe Terminal SDK objects into React Native native maps, and SDK error codes into the
 * app's LocalErrors values. A Reader first passes through fromReaderToReaderWithDefaults, which
 * fills nullable fields and swaps the SDK device type for a ReaderType display string, and only
 * then through fromReaderToNativeMap; fromConnectedReaderToNativeMap chains both steps. The object
 * keeps no state, so the functions depend only on their arguments.
 */
package com.dorterel.utils

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableNativeMap
import com.dorterel.model.LocalErrors
import com.dorterel.model.ReaderType
import com.dorterel.model.ReadersWithDefaults
import com.dorterel.model.T2PSupport
import com.stripe.stripeterminal.external.models.DeviceType
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.ReaderSoftwareUpdate
import com.stripe.stripeterminal.external.models.TerminalException.TerminalErrorCode

object Converters {
    /**
     * A null serial number becomes "N/A" and a null battery level becomes 1F, while
     * softwareVersion is passed on as it is; the device type goes through getReaderType and only
     * its stringName is kept, so a reader with no battery reading and type WISEPAD_3 gives
     * batteryLevel 1.0 and deviceType "Wise Pad 3".
     */
    fun fromReaderToReaderWithDefaults(reader: Reader) = ReadersWithDefaults(
            reader.serialNumber ?: "N/A",
            reader.batteryLevel ?: 1F,
            reader.softwareVersion,
            getReaderType(reader.deviceType).stringName
            )

    /**
     * A null input gives null, not an empty map; the four keys repeat the field names of
     * ReadersWithDefaults.
     */
    fun fromReaderToNativeMap(from: ReadersWithDefaults?): WritableNativeMap? =
            from?.let {
            Arguments.makeNativeMap(mapOf(
                "serialNumber" to it.serialNumber,
                "batteryLevel" to it.batteryLevel,
                "deviceSoftwareVersion" to it.deviceSoftwareVersion,
                "deviceType" to it.deviceType
            ))
        }

    /**
     * A null reader gives null; otherwise the reader map is nested one level down, as in
     * {connectedReader: {serialNumber, batteryLevel, deviceSoftwareVersion, deviceType}}.
     */
    fun fromConnectedReaderToNativeMap(from: Reader?): WritableNativeMap? {
        return from?.let {
            Arguments.makeNativeMap(mapOf(
                "connectedReader" to fromReaderToNativeMap(fromReaderToReaderWithDefaults(it))
                )
            )
        }
    }

    /**
     * A null update gives null; the three flags come from the has... methods, and timeEstimate is
     * sent as its description text rather than as the enum value.
     */
    fun fromReaderSoftwareUpdateToNativeMap(from: ReaderSoftwareUpdate?): WritableNativeMap? =
        from?.let {
            Arguments.makeNativeMap(mapOf(
                "hasFirmwareUpdate" to it.hasFirmwareUpdate(),
                "hasConfigUpdate" to it.hasConfigUpdate(),
                "hasKeyUpdate" to it.hasKeyUpdate(),
                "version" to it.version,
                "timeEstimate" to it.timeEstimate.description
            ))
        }

    /**
     * Always returns a map; the single boolean is stored under "status".
     */
    fun fromBLTToNativeMap(status: Boolean): WritableNativeMap =
        Arguments.makeNativeMap(mapOf("status" to status))

    /**
     * Only five SDK device types have their own ReaderType; any other DeviceType falls to OTHER,
     * whose string is "N/A".
     */
    private fun getReaderType(deviceType: DeviceType): ReaderType =
            when(deviceType) {
                DeviceType.CHIPPER_2X -> ReaderType.CHIPPER_2X
                DeviceType.COTS_DEVICE -> ReaderType.COTS_DEVICE
                DeviceType.STRIPE_M2 -> ReaderType.STRIPE_M2
                DeviceType.WISEPAD_3 -> ReaderType.WISE_PAD_3
                DeviceType.WISEPOS_E -> ReaderType.WISE_POS_E
                else -> ReaderType.OTHER
            }

    /**
     * When error is null, the safe call yields null and Kotlin's toString on a nullable value
     * turns it into the text "null", so the "error" key is always present as a string.
     */
    fun fromT2PSupportStatusToNativeMap(from: T2PSupport): WritableNativeMap =
        Arguments.makeNativeMap(mapOf(
                "isSupported" to from.isSupported,
                "error" to from.error?.errorCode.toString()
        ))
    /**
     * Most SDK codes map to the LocalErrors entry of the same name; the exceptions are noted
     * below, and any code not listed falls to OTHER.
     */
    fun fromStripeToLocalError(errorCode: TerminalErrorCode) =
            when(errorCode) {
                TerminalErrorCode.ALREADY_CONNECTED_TO_READER -> LocalErrors.ALREADY_CONNECTED_TO_READER
                TerminalErrorCode.CANCELED -> LocalErrors.CANCELED
                TerminalErrorCode.BLUETOOTH_DISCONNECTED -> LocalErrors.BLUETOOTH_DISCONNECTED
                TerminalErrorCode.BLUETOOTH_ERROR -> LocalErrors.BLUETOOTH_ERROR
                TerminalErrorCode.BLUETOOTH_LOW_ENERGY_UNSUPPORTED -> LocalErrors.BLUETOOTH_LOW_ENERGY_UNSUPPORTED
                TerminalErrorCode.BLUETOOTH_PERMISSION_DENIED -> LocalErrors.BLUETOOTH_PERMISSION_DENIED
                TerminalErrorCode.BLUETOOTH_SCAN_TIMED_OUT -> LocalErrors.BLUETOOTH_SCAN_TIMED_OUT
                TerminalErrorCode.CANCEL_FAILED -> LocalErrors.CANCEL_FAILED
                TerminalErrorCode.CARD_INSERT_NOT_READ -> LocalErrors.CARD_INSERT_NOT_READ
                TerminalErrorCode.CARD_READ_TIMED_OUT -> LocalErrors.CARD_READ_TIMED_OUT
                TerminalErrorCode.CARD_REMOVED -> LocalErrors.CARD_REMOVED
                TerminalErrorCode.CARD_SWIPE_NOT_READ -> LocalErrors.CARD_SWIPE_NOT_READ
                TerminalErrorCode.CONNECTION_TOKEN_PROVIDER_ERROR -> LocalErrors.CONNECTION_TOKEN_PROVIDER_ERROR
                TerminalErrorCode.INVALID_CLIENT_SECRET -> LocalErrors.INVALID_CLIENT_SECRET
                TerminalErrorCode.LOCATION_SERVICES_DISABLED -> LocalErrors.LOCATION_SERVICES_DISABLED
                TerminalErrorCode.NOT_CONNECTED_TO_READER -> LocalErrors.NOT_CONNECTED_TO_READER
                // The two decline codes gain a PAYMENT_ prefix in the local names.
                TerminalErrorCode.DECLINED_BY_READER -> LocalErrors.PAYMENT_DECLINED_BY_READER
                TerminalErrorCode.DECLINED_BY_STRIPE_API -> LocalErrors.PAYMENT_DECLINED_BY_STRIPE_API
                TerminalErrorCode.PROCESS_INVALID_PAYMENT_INTENT -> LocalErrors.PROCESS_INVALID_PAYMENT_INTENT
                TerminalErrorCode.READER_BUSY -> LocalErrors.READER_BUSY
                TerminalErrorCode.READER_COMMUNICATION_ERROR -> LocalErrors.READER_COMMUNICATION_ERROR
                TerminalErrorCode.READER_SOFTWARE_UPDATE_FAILED -> LocalErrors.READER_SOFTWARE_UPDATE_FAILED
                TerminalErrorCode.READER_SOFTWARE_UPDATE_FAILED_BATTERY_LOW -> LocalErrors.READER_SOFTWARE_UPDATE_FAILED_BATTERY_LOW
                TerminalErrorCode.READER_SOFTWARE_UPDATE_FAILED_INTERRUPTED -> LocalErrors.READER_SOFTWARE_UPDATE_FAILED_INTERRUPTED
                TerminalErrorCode.READER_SOFTWARE_UPDATE_FAILED_READER_ERROR -> LocalErrors.READER_SOFTWARE_UPDATE_FAILED_READER_ERROR
                TerminalErrorCode.READER_SOFTWARE_UPDATE_FAILED_SERVER_ERROR -> LocalErrors.READER_SOFTWARE_UPDATE_FAILED_SERVER_ERROR
                TerminalErrorCode.REQUEST_TIMED_OUT -> LocalErrors.REQUEST_TIMED_OUT
                TerminalErrorCode.SESSION_EXPIRED -> LocalErrors.SESSION_EXPIRED
                TerminalErrorCode.STRIPE_API_ERROR -> LocalErrors.STRIPE_API_ERROR
                TerminalErrorCode.STRIPE_API_RESPONSE_DECODING_ERROR -> LocalErrors.STRIPE_API_RESPONSE_DECODING_ERROR
                TerminalErrorCode.UNEXPECTED_SDK_ERROR -> LocalErrors.UNEXPECTED_SDK_ERROR
                // UNSUPPORTED_OPERATION has no local counterpart and is reported as OTHER, the
                // same as unlisted codes.
                TerminalErrorCode.UNSUPPORTED_OPERATION -> LocalErrors.OTHER
                TerminalErrorCode.UNSUPPORTED_SDK -> LocalErrors.UNSUPPORTED_SDK
                TerminalErrorCode.UNSUPPORTED_READER_VERSION -> LocalErrors.UNSUPPORTED_READER_VERSION
                // This and LOCAL_MOBILE_UNSUPPORTED_ANDROID_VERSION both map to
                // UNSUPPORTED_ANDROID_VERSION, so the local value cannot tell the two apart.
                TerminalErrorCode.ANDROID_API_LEVEL_ERROR -> LocalErrors.UNSUPPORTED_ANDROID_VERSION
                // The remaining LOCAL_MOBILE_ codes are renamed rather than kept: library not
                // included becomes GMS_UNAVAILABLE, and NFC disabled becomes NFC_DISABLED.
                TerminalErrorCode.LOCAL_MOBILE_LIBRARY_NOT_INCLUDED -> LocalErrors.GMS_UNAVAILABLE
                TerminalErrorCode.LOCAL_MOBILE_NFC_DISABLED -> LocalErrors.NFC_DISABLED
                TerminalErrorCode.LOCAL_MOBILE_UNSUPPORTED_ANDROID_VERSION -> LocalErrors.UNSUPPORTED_ANDROID_VERSION
                // An unsupported device is reported as TAP_TO_PAY_UNAVAILABLE.
                TerminalErrorCode.LOCAL_MOBILE_UNSUPPORTED_DEVICE -> LocalErrors.TAP_TO_PAY_UNAVAILABLE
                else -> LocalErrors.OTHER
            }
}
