/*
 * Sends null into the battery-info producer when the reader raises an exception.
 */
package com.stripe.stripeterminal.internal.common.adapter

import com.stripe.core.hardware.status.ReaderException
import com.stripe.stripeterminal.external.models.ReaderBatteryInfo
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.trySendBlocking

internal class RequestBatteryExceptionSubscription(
    private val scope: ProducerScope<ReaderBatteryInfo?>
) {
    operator fun invoke(e: ReaderException) {
        // The channel stays open, so the request keeps waiting until something else closes it.
        scope.trySendBlocking(null)
    }
}
