package com.stripe.stripeterminal.internal.common.tokenrepositories

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Keeps the session token and tells its listeners each time it changes.
 */
class SessionTokenRepository {
    private val listeners = CopyOnWriteArrayList<TokenChangeListener>()

    var sessionToken: String? = null
        set(value) {
            field = value
            listeners.forEach { it.onSessionTokenChanged(value) }
        }

    fun addTokenChangeListener(listener: TokenChangeListener) {
        listeners.add(listener)
    }

    fun interface TokenChangeListener {
        fun onSessionTokenChanged(token: String?)
    }
}
