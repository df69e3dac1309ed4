package com.sdk.model

/** Where a contactless CVM-required limit comes from, told by the first ten characters of its id. */
enum class LimitSource(val prefix: String) {
    PRIMARY("limit_prim"),
    SECONDARY("limit_seco"),
    TERTIARY("limit_tert");

    companion object {
        @JvmStatic
        fun fromPrefix(prefix: String): LimitSource? = entries.firstOrNull { it.prefix == prefix }
    }
}
