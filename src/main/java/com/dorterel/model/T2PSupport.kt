/*
 * Pairs an isSupported flag with an optional LocalErrors value.
 */
package com.dorterel.model

import androidx.annotation.Keep

@Keep
data class T2PSupport(
        val isSupported: Boolean,
        val error: LocalErrors?
)
