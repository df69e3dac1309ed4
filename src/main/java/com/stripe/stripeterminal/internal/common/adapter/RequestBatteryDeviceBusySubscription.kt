/*
 * Sends null into the battery-info producer when the reader reports that it is busy.
 */
package com.stripe.stripeterminal.internal.common.adapter

import com.stripe.stripeterminal.external.models.ReaderBatteryInfo
import com.stripe.stripeterminal.internal.common.adapter.BbposAdapterLegacy.RequestReaderBatteryInfoOperation
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.trySendBlocking

internal class RequestBatteryDeviceBusySubscription(
    private val adapter: BbposAdapterLegacy,
    private val scope: ProducerScope<ReaderBatteryInfo?>
) {
    operator fun invoke(u: Unit) {
        // Busy events are ignored unless a battery-info request is the operation in progress. The
        // channel is not closed here.
        if (adapter.operationInProgress is RequestReaderBatteryInfoOperation) {
            scope.trySendBlocking(null)
        }
    }
}
