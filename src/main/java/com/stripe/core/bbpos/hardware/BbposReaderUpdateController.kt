package com.stripe.core.bbpos.hardware

import com.stripe.core.bbpos.hardware.api.DeviceControllerWrapper

/**
 * Asks the reader which version it should run.
 */
class BbposReaderUpdateController(
    private val deviceController: DeviceControllerWrapper,
) {
    fun checkForUpdates() {
        deviceController.checkForUpdates()
    }
}
