package com.stripe.core.bbpos.hardware

import com.stripe.core.bbpos.hardware.api.DeviceControllerWrapper
import com.stripe.core.hardware.Reader
import com.stripe.core.hardware.emv.CombinedKernelInterface
import com.stripe.jvmcore.time.Clock
import com.stripe.proto.model.config.ReaderFeatureFlags
import javax.inject.Provider

/**
 * Drives the connected reader through its device controller and the connection and info
 * controllers.
 */
class BbposReaderController(
    private val kernelInterface: CombinedKernelInterface,
    private val clock: Clock,
    private val deviceController: DeviceControllerWrapper,
    private val connectionController: BbposReaderConnectionController,
    private val readerInfoController: BbposReaderInfoController,
    private val connectedReaderProvider: Provider<Reader>,
    private val featureFlagsProvider: Provider<ReaderFeatureFlags>,
)
