package com.stripe.offlinemode

import com.stripe.core.device.ActiveReaderConfigListener
import com.stripe.core.logging.HealthLogger
import com.stripe.jvmcore.time.Clock
import com.stripe.offlinemode.forwarding.OfflineForwardingManager
import com.stripe.offlinemode.helpers.OfflineConfigHelper
import com.stripe.offlinemode.storage.OfflineRepository
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.offline.DiscreteScope
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.offline.OfflineDomain
import com.stripe.stripeterminal.external.models.NetworkStatus
import com.stripe.stripeterminal.internal.common.api.PosInfoFactory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

/**
 * Handles the events of offline mode with the stores, helpers and logger it is built with.
 */
class DefaultOfflineEventHandler(
    private val clock: Clock,
    private val offlineRepository: OfflineRepository,
    private val offlineIdGenerator: OfflineIdGenerator,
    private val dispatcher: CoroutineDispatcher,
    private val activeReaderConfigRepository: ActiveReaderConfigListener,
    private val posInfoFactory: PosInfoFactory,
    private val offlineForwardingManager: OfflineForwardingManager,
    private val offlineConfigHelper: OfflineConfigHelper,
    private val stripeNetworkStatusFlow: Flow<NetworkStatus>,
    private val offlineDiscreteLogger: HealthLogger<OfflineDomain, OfflineDomain.Builder, DiscreteScope, DiscreteScope.Builder>,
)
