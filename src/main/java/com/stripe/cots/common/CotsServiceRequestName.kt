package com.stripe.cots.common

/** The requests a point-of-sale app sends to the reader service, by name. */
enum class CotsServiceRequestName {
    DISCOVER,
    ACTIVATE,
    COLLECT_PAYMENT,
    DISCONNECT,
}
