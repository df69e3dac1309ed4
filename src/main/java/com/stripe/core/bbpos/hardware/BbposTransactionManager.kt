package com.stripe.core.bbpos.hardware

import com.stripe.core.bbpos.hardware.api.DeviceControllerWrapper

/**
 * Looks after the reader's transaction; reset() stops the one in progress.
 */
class BbposTransactionManager(
    private val deviceController: DeviceControllerWrapper,
) {
    fun reset() {
        deviceController.cancelTransaction()
    }
}
