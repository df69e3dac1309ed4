/*
 * Signals a successful session start by sending one Unit into the producer and then closing the
 * channel.
 */
package com.stripe.stripeterminal.internal.common.adapter

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.trySendBlocking

internal class StartSessionSuccessSubscription(
    private val scope: ProducerScope<Unit>,
) {
    operator fun invoke(u: Unit) {
        scope.trySendBlocking(Unit)
        scope.close()
    }
}
