package com.stripe.jvmcore.time

/**
 * Tells the time.
 */
interface Clock {
    fun currentTimeMillis(): Long
}
