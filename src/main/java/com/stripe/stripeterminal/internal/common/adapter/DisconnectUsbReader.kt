/*
 * Stops USB and emits one Unit once the reader reports a disconnect; the listener is registered
 * before stopUsb so that event is not lost.
 */
package com.stripe.stripeterminal.internal.common.adapter

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal suspend fun ProducerScope<Unit>.disconnectUsbReader(
    adapter: BbposUsbAdapterLegacy,
) {
    val disposable =
        adapter.readerStatusListener.readerDisconnectObservable.subscribe(
            DisconnectCallback(this)
        )

    adapter.removeReaderDisconnectHandler()

    adapter.deviceController.stopUsb()

    awaitClose { disposable.dispose() }
}
