package com.stripe.stripeterminal.external.models

/**
 * A card reader as the terminal sees it. The serial and battery level are null while unknown.
 */
class Reader(
    val deviceType: DeviceType,
    val softwareVersion: String,
    val serialNumber: String? = null,
    val batteryLevel: Float? = null,
)
