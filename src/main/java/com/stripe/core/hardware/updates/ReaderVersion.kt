package com.stripe.core.hardware.updates

/**
 * The versions the reader should run; a part that needs no update is null.
 */
data class ReaderVersion(
    val firmwareVersion: String? = null,
    val configVersion: String? = null,
    val keysVersion: String? = null,
)
