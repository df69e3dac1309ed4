package com.stripe.core.hardware

/**
 * A card reader as the hardware layer knows it once it is connected.
 */
data class Reader(
    val serialNumber: String,
)
