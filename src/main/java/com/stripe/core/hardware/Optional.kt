package com.stripe.core.hardware

/**
 * A value the reader may or may not have reported.
 */
sealed class Optional<out T> {
    data class Present<out T>(val value: T) : Optional<T>()

    object Absent : Optional<Nothing>()
}
