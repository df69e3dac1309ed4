/*
 * Sends null into the update-check producer's channel when the reader raises an exception during
 * the check.
 */
package com.stripe.stripeterminal.internal.common.adapter

import com.stripe.core.hardware.status.ReaderException
import com.stripe.stripeterminal.external.models.ReaderSoftwareUpdate
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.trySendBlocking

internal class CheckForUpdateExceptionSubscription(
    private val scope: ProducerScope<ReaderSoftwareUpdate?>
) {
    operator fun invoke(e: ReaderException) {
        // The scope is not closed here, so the check keeps waiting until something else closes the
        // channel.
        scope.trySendBlocking(null)
    }
}
