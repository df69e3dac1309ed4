package com.stripe.stripeterminal.internal.common.adapter

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal suspend fun ProducerScope<Unit>.disconnectUsbReader(
    legacy: BbposUsbAdapterLegacy,
) {
    // Subscribed before stopUsb so the disconnect that stopUsb triggers is caught; the flow then
    // emits once.
    val disposable =
        legacy.readerStatusListener.readerDisconnectObservable.subscribe(
            DisconnectCallback(this)
        )

    legacy.removeReaderDisconnectHandler()

    legacy.deviceController.stopUsb()

    awaitClose { disposable.dispose() }
}
