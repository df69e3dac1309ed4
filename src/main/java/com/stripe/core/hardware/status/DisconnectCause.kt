package com.stripe.core.hardware.status

/**
 * Why the reader disconnected.
 */
enum class DisconnectCause {
    USB_DISCONNECTED,
}
