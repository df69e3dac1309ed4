package com.stripe.stripeterminal.internal.common.adapter

import com.stripe.stripeterminal.external.models.ReaderBatteryInfo
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal class RequestReaderBatteryInfo(
    private val legacy: BbposAdapterLegacy
) {
    /**
     * Listens for battery info, reader exceptions and busy signals; only the battery result closes
     * the channel.
     */
    suspend operator fun ProducerScope<ReaderBatteryInfo?>.invoke() {
        val batterySubscription = RequestBatterySubscription(this)
        val batteryDisposable =
            legacy.readerStatusListener.readerBatteryInfoObservable.subscribe {
                batterySubscription(it)
            }
        val exceptionSubscription = RequestBatteryExceptionSubscription(this)
        val exceptionDisposable =
            legacy.readerStatusListener.readerExceptionObservable.subscribe {
                exceptionSubscription(it)
            }
        val deviceBusySubscription = RequestBatteryDeviceBusySubscription(legacy, this)
        val deviceBusyDisposable =
            legacy.readerStatusListener.readerDeviceBusyObservable.subscribe {
                deviceBusySubscription(it)
            }

        // Issued after all three subscriptions exist, so no early reply is lost; awaitClose
        // disposes all three together.
        legacy.readerInfoController.requestReaderBatteryInfo()

        awaitClose(RequestBatteryInfoCleanup(batteryDisposable, exceptionDisposable, deviceBusyDisposable))
    }
}
