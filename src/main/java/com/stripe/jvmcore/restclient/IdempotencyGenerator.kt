package com.stripe.jvmcore.restclient

/** Makes the idempotency key sent with a REST request. */
interface IdempotencyGenerator {
    fun generateKey(): String
}
