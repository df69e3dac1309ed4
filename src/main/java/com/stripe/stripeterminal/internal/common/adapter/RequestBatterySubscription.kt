/*
 * Converts the reader's battery reading to ReaderBatteryInfo, sends it into the producer, and then
 * closes the producer.
 */
package com.stripe.stripeterminal.internal.common.adapter

import com.stripe.core.hardware.status.ReaderInfo
import com.stripe.stripeterminal.external.models.ReaderBatteryInfo
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.trySendBlocking

internal class RequestBatterySubscription(
    private val scope: ProducerScope<ReaderBatteryInfo?>,
) {
    operator fun invoke(readerInfo: ReaderInfo) {
        scope.trySendBlocking(ReaderBatteryInfo.fromReaderInfo(readerInfo))
        // Closing the channel ends the awaitClose in RequestReaderBatteryInfo.
        scope.close()
    }
}
