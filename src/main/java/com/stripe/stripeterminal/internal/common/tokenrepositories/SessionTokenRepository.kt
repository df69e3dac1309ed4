/*
 * Holds the current session token and passes each assignment on to subscribed listeners.
 */
package com.stripe.stripeterminal.internal.common.tokenrepositories

import com.stripe.core.hardware.Disposable
import com.stripe.core.hardware.Observable

/**
 * Keeps the session token and tells its listeners each time it changes.
 */
class SessionTokenRepository {
    private val changes = Observable<String?>()

    /**
     * Every assignment emits, even null or the same token again.
     */
    var sessionToken: String? = null
        set(value) {
            field = value
            changes.emit(value)
        }

    /**
     * The returned Disposable ends the subscription; BbposUsbAdapterLegacy disposes its previous
     * one before adding another.
     */
    fun addTokenChangeListener(listener: TokenChangeListener): Disposable =
        changes.subscribe(listener::onSessionTokenChanged)

    fun interface TokenChangeListener {
        fun onSessionTokenChanged(token: String?)
    }
}
