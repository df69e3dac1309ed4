package com.stripe.stripeterminal.internal.common.adapter

import com.stripe.core.hardware.Reader
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Adapter that performs operations using the BBPOS SDK.
 */
internal class BbposAdapterLegacy {
    // Starts a session on the BBPOS SDK and reports its outcome.
    internal inner class StartSessionOperation {
        fun startSession(reader: Reader): Flow<Unit> = callbackFlow {
            // Subscribe before starting the session so an event raised during the start call is
            // not missed.
            val onSessionInitializedDisposable = readerStatusListener.sessionInitializedObservable.subscribe {
                // Success emits but does not close, so the flow stays open until cancelled or an
                // exception arrives.
                trySend(Unit)
            }

            // Wait for the session to either be successfully initialized, or to fail.
            val onSessionExceptionDisposable = readerStatusListener.sessionExceptionObservable.subscribe {
                close(it)
            }

            // Start the session.
            connectionManager.startSession(reader)
            update()

            // Disposes both subscriptions on error or cancellation.
            awaitClose {
                onSessionInitializedDisposable.dispose()
                onSessionExceptionDisposable.dispose()
            }
        }
    }
}
