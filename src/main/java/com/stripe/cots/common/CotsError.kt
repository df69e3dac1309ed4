package com.stripe.cots.common

/** The error a reader reports, with the text shown for it. */
enum class CotsError(val message: String) {
    NONE("No error"),
}
