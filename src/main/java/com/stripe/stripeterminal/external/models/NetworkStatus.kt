package com.stripe.stripeterminal.external.models

/**
 * Whether the terminal can reach its servers.
 */
enum class NetworkStatus {
    ONLINE,
    OFFLINE,
}
