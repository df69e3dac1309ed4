/*
 * Checks that DefaultOfflineEventHandler_Factory builds a separate handler on each get() and asks
 * its providers again every time. Each of the ten providers adds one to the shared asked counter
 * when called. Two get() calls that each read all ten providers once therefore give a total of 20.
 */
package com.stripe.offlinemode

import com.stripe.core.device.ActiveReaderConfigListener
import com.stripe.core.logging.HealthLogger
import com.stripe.core.time.dagger.TimeModule
import com.stripe.offlinemode.forwarding.OfflineForwardingManager
import com.stripe.offlinemode.helpers.OfflineConfigHelper
import com.stripe.offlinemode.storage.OfflineRepository
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.offline.DiscreteScope
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.offline.OfflineDomain
import com.stripe.stripeterminal.external.models.NetworkStatus
import com.stripe.stripeterminal.internal.common.api.PosInfoFactory
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Test

class DefaultOfflineEventHandlerFactoryTest {
    @Test
    fun factoryBuildsANewHandlerFromEveryProviderOnEachGet() {
        var asked = 0
        // Local generic helper whose closure captures asked, so every provider made here adds to
        // the same counter.
        fun <T> provider(value: T) = Provider { asked++; value }
        val clock = TimeModule.provideClock()
        val factory = DefaultOfflineEventHandler_Factory.create(
            provider(clock), provider(OfflineRepository()), provider(OfflineIdGenerator()), provider(Dispatchers.IO),
            provider(ActiveReaderConfigListener()), provider(PosInfoFactory()), provider(OfflineForwardingManager()),
            provider(OfflineConfigHelper()), provider(flowOf(NetworkStatus.ONLINE)),
            provider(HealthLogger<OfflineDomain, OfflineDomain.Builder, DiscreteScope, DiscreteScope.Builder>()),
        )
        // The two handlers must be different objects, which together with the count below shows
        // nothing is cached between get() calls.
        assertNotSame(factory.get(), factory.get())
        // 20 = 10 providers × 2 get() calls, so each provider must be read exactly once per get().
        assertEquals(20, asked)
    }
}
