package com.stripe.cots.common

/** Keeps whether the reader is connected; an unexpected disconnect marks it disconnected. */
class CotsStatusManager {
    var isConnected = false

    fun unexpectedDisconnect() {
        isConnected = false
    }
}
