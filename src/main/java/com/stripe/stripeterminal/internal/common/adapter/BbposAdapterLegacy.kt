package com.stripe.stripeterminal.internal.common.adapter

import com.stripe.core.bbpos.hardware.BbposReaderConnectionController
import com.stripe.core.bbpos.hardware.BbposReaderInfoController
import com.stripe.core.bbpos.hardware.BbposReaderUpdateController
import com.stripe.core.bbpos.hardware.api.DeviceControllerWrapper
import com.stripe.core.hardware.Reader
import com.stripe.core.hardware.status.ReaderStatusListener
import com.stripe.core.hardware.updates.ReaderUpdateListener
import com.stripe.stripeterminal.external.models.ReaderBatteryInfo
import com.stripe.stripeterminal.external.models.ReaderSoftwareUpdate
import com.stripe.stripeterminal.external.models.TerminalException
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.firstOrNull
import com.stripe.stripeterminal.external.models.Reader as TerminalReader

/**
 * Adapter that performs operations using the BBPOS SDK.
 */
internal open class BbposAdapterLegacy(
    val deviceController: DeviceControllerWrapper,
    val readerStatusListener: ReaderStatusListener,
    val updateListener: ReaderUpdateListener,
    val connectionManager: BbposReaderConnectionController = BbposReaderConnectionController(deviceController),
    val readerInfoController: BbposReaderInfoController = BbposReaderInfoController(deviceController),
    val readerUpdateController: BbposReaderUpdateController = BbposReaderUpdateController(deviceController),
) {
    // The operation whose results the reader's events belong to; null when none runs.
    var operationInProgress: Any? = null

    // Asks the reader for its current info after its session or token changes.
    fun update() {
        deviceController.getDeviceInfo()
    }

    // Asks the reader for its battery; null when the reader answers with an exception or is busy.
    internal inner class RequestReaderBatteryInfoOperation {
        suspend fun requestReaderBatteryInfo(): ReaderBatteryInfo? {
            operationInProgress = this
            try {
                return callbackFlow<ReaderBatteryInfo?> {
                    with(RequestReaderBatteryInfo(this@BbposAdapterLegacy)) { invoke() }
                }.firstOrNull()
            } finally {
                operationInProgress = null
            }
        }
    }

    // Asks the reader for its target version and turns it into a software update for the reader.
    internal inner class CheckForUpdateOperation {
        private var exception: TerminalException? = null

        fun setException(e: TerminalException) {
            exception = e
        }

        suspend fun checkForUpdate(reader: TerminalReader): ReaderSoftwareUpdate? {
            operationInProgress = this
            exception = null
            try {
                val update = callbackFlow<ReaderSoftwareUpdate?> {
                    with(CheckTmsTargetVersion(this@BbposAdapterLegacy, reader, this@CheckForUpdateOperation)) { invoke() }
                }.firstOrNull()
                exception?.let { throw it }
                return update
            } finally {
                operationInProgress = null
            }
        }
    }

    // Starts a session on the BBPOS SDK and reports its outcome.
    internal inner class StartSessionOperation {
        fun startSession(reader: Reader): Flow<Unit> = callbackFlow {
            // Subscribe before starting the session so an event raised during the start call is
            // not missed.
            val onSessionInitializedDisposable = readerStatusListener.sessionInitializedObservable.subscribe {
                // Success emits but does not close, so the flow stays open until cancelled or an
                // exception arrives.
                trySend(Unit)
            }

            // Wait for the session to either be successfully initialized, or to fail.
            val onSessionExceptionDisposable = readerStatusListener.sessionExceptionObservable.subscribe {
                close(it)
            }

            // Start the session.
            connectionManager.startSession(reader)
            update()

            // Disposes both subscriptions on error or cancellation.
            awaitClose {
                onSessionInitializedDisposable.dispose()
                onSessionExceptionDisposable.dispose()
            }
        }
    }
}
