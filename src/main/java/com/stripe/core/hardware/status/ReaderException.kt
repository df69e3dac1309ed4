package com.stripe.core.hardware.status

/**
 * An error the reader reported.
 */
class ReaderException(message: String) : Exception(message)
