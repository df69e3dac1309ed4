/*
 * Ends a disconnect wait: for any cause it sends one Unit and then closes the scope, which lets
 * the awaitClose in disconnectUsbReader return.
 */
package com.stripe.stripeterminal.internal.common.adapter

import com.stripe.core.hardware.status.DisconnectCause
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.trySendBlocking

internal class DisconnectCallback(
    private val scope: ProducerScope<Unit>,
) : Function1<DisconnectCause, Unit> {
    override fun invoke(cause: DisconnectCause) {
        scope.trySendBlocking(Unit)
        scope.close()
    }
}
