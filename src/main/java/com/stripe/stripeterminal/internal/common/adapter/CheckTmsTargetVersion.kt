/*
 * Runs an update check as a channel producer. It subscribes to target-version events and
 * reader-exception events, starts the check on the reader, then suspends until the channel closes.
 * Results arrive through the two subscription objects, which send into this same producer.
 */
package com.stripe.stripeterminal.internal.common.adapter

import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.ReaderSoftwareUpdate
import com.stripe.stripeterminal.internal.common.adapter.BbposAdapterLegacy.CheckForUpdateOperation
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal class CheckTmsTargetVersion(
    private val adapter: BbposAdapterLegacy,
    private val reader: Reader,
    private val operation: CheckForUpdateOperation,
) {
    suspend operator fun ProducerScope<ReaderSoftwareUpdate?>.invoke() {
        val updateSubscription = CheckForUpdateUpdateSubscription(adapter, reader, this, operation)
        val updateDisposable =
            adapter.updateListener.readerTargetVersionObservable.subscribe {
                updateSubscription(it)
            }
        val exceptionSubscription = CheckForUpdateExceptionSubscription(this)
        val exceptionDisposable =
            adapter.readerStatusListener.readerExceptionObservable.subscribe {
                exceptionSubscription(it)
            }
        // The subscriptions are registered before the check starts, so events raised during this
        // call are not missed.
        adapter.readerUpdateController.checkForUpdates()

        // awaitClose runs the cleanup with both disposables once the channel closes or the
        // producer is cancelled.
        awaitClose(CheckTmsTargetVersionCleanup(updateDisposable, exceptionDisposable))
    }
}
