/*
 * Turns a reader target-version event into the result of an update check. A present version
 * becomes a ReaderSoftwareUpdate sent into the producer channel, and an absent one records an
 * error on the operation. In every case the channel is then closed, which ends the awaitClose in
 * CheckTmsTargetVersion.
 */
package com.stripe.stripeterminal.internal.common.adapter

import com.stripe.core.hardware.Optional
import com.stripe.core.hardware.updates.ReaderVersion
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.ReaderSoftwareUpdate
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.internal.common.adapter.BbposAdapterLegacy.CheckForUpdateOperation
import com.stripe.stripeterminal.internal.common.makers.ReaderSoftwareUpdateMaker
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.trySendBlocking

internal class CheckForUpdateUpdateSubscription(
    private val adapter: BbposAdapterLegacy,
    private val reader: Reader,
    private val scope: ProducerScope<ReaderSoftwareUpdate?>,
    private val operation: CheckForUpdateOperation
) {
    operator fun invoke(targetVersion: Optional<ReaderVersion>) {
        // An event that arrives while another operation is in progress sends nothing, but it still
        // closes the channel below.
        if (adapter.operationInProgress is CheckForUpdateOperation) {
            when (targetVersion) {
                is Optional.Present -> {
                    val update = ReaderSoftwareUpdateMaker.create(reader, targetVersion.value)
                    scope.trySendBlocking(update)
                }
                is Optional.Absent -> {
                    // The error is recorded on the operation rather than sent, so the channel
                    // receives no element before it closes.
                    operation.setException(
                        TerminalException(
                            TerminalException.TerminalErrorCode.UNEXPECTED_SDK_ERROR,
                            "No target version returned",
                        )
                    )
                }
            }
        }

        scope.close()
    }
}
