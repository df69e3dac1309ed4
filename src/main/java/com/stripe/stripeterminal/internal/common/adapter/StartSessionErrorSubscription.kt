/*
 * Fails a session start by cancelling the producer with a CancellationException built from the
 * reader exception.
 */
package com.stripe.stripeterminal.internal.common.adapter

import com.stripe.core.hardware.status.ReaderException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope

internal class StartSessionErrorSubscription(
    private val scope: ProducerScope<Unit>,
) {
    operator fun invoke(error: ReaderException) {
        // The reader exception becomes the cause, and its message is reused.
        scope.cancel(CancellationException(error.message, error))
    }
}
