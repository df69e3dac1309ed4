/*
 * Forwards each session start to the DeviceControllerWrapper unchanged and holds no state of its
 * own.
 */
package com.stripe.core.bbpos.hardware

import com.stripe.core.bbpos.hardware.api.DeviceControllerWrapper
import com.stripe.core.hardware.Reader

/**
 * Starts sessions on the reader.
 */
class BbposReaderConnectionController(
    private val deviceController: DeviceControllerWrapper,
) {
    fun startSession(reader: Reader) {
        deviceController.startSession(reader)
    }
}
