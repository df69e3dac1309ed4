/*
 * Requests battery info as a channel producer. Three subscriptions feed this producer: battery
 * readings, exceptions and device-busy events. After subscribing, it issues the request and
 * suspends until the channel closes. Of the three, only the battery subscription closes the
 * channel; the other two send null.
 */
package com.stripe.stripeterminal.internal.common.adapter

import com.stripe.stripeterminal.external.models.ReaderBatteryInfo
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal class RequestReaderBatteryInfo(
    private val adapter: BbposAdapterLegacy
) {
    suspend operator fun ProducerScope<ReaderBatteryInfo?>.invoke() {
        val batterySubscription = RequestBatterySubscription(this)
        val batteryDisposable =
            adapter.readerStatusListener.readerBatteryInfoObservable.subscribe {
                batterySubscription(it)
            }
        val exceptionSubscription = RequestBatteryExceptionSubscription(this)
        val exceptionDisposable =
            adapter.readerStatusListener.readerExceptionObservable.subscribe {
                exceptionSubscription(it)
            }
        val deviceBusySubscription = RequestBatteryDeviceBusySubscription(adapter, this)
        val deviceBusyDisposable =
            adapter.readerStatusListener.readerDeviceBusyObservable.subscribe {
                deviceBusySubscription(it)
            }

        // Subscribing first means replies raised during this call are seen.
        adapter.readerInfoController.requestReaderBatteryInfo()

        // awaitClose runs the cleanup with all three disposables once the channel closes or the
        // producer is cancelled.
        awaitClose(RequestBatteryInfoCleanup(batteryDisposable, exceptionDisposable, deviceBusyDisposable))
    }
}
