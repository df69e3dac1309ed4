/*
 * Forwards reader-info requests to the shared device controller; nothing is returned to the
 * caller.
 */
package com.stripe.core.bbpos.hardware

import com.stripe.core.bbpos.hardware.api.DeviceControllerWrapper

/**
 * Asks the reader about itself.
 */
class BbposReaderInfoController(
    private val deviceController: DeviceControllerWrapper,
) {
    fun requestReaderBatteryInfo() {
        deviceController.getBatteryInfo()
    }
}
