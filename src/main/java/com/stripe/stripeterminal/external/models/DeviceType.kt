package com.stripe.stripeterminal.external.models

/**
 * The kinds of card reader the terminal works with.
 */
enum class DeviceType {
    CHIPPER_2X,
    COTS_DEVICE,
    STRIPE_M2,
    WISEPAD_3,
    WISEPOS_E,
    ;

    /**
     * How the serial numbers of readers of this type start; empty for types not told apart by serial.
     */
    val serialPrefixes: List<String>
        get() = when (this) {
            CHIPPER_2X -> listOf("C2X")
            STRIPE_M2 -> listOf("M2-")
            WISEPAD_3 -> listOf("WP3")
            else -> emptyList()
        }
}
