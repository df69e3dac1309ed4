/*
 * Exercises two generated Dagger factories, checking that each get() builds a new object and which
 * Provider arguments are called while building it. Every provider wraps a fixed value and appends
 * its name to the shared asked list whenever it is invoked, so asked.distinct() gives the order of
 * first use. The reader controller built by the first factory is passed through a provider into
 * the transaction-listener factory. asked is cleared in between, so the second check sees only
 * that factory's calls.
 */
package com.stripe.core.bbpos.hardware.dagger

import com.stripe.core.bbpos.hardware.BbposReaderConnectionController
import com.stripe.core.bbpos.hardware.BbposReaderInfoController
import com.stripe.core.bbpos.hardware.BbposReaderInfoFactory
import com.stripe.core.bbpos.hardware.api.DeviceControllerWrapper
import com.stripe.core.bbpos.hardware.discovery.BbposBluetoothDiscoveryFilter
import com.stripe.core.hardware.Reader
import com.stripe.core.hardware.emv.CombinedKernelInterface
import com.stripe.core.hardware.emv.ConfigurationListener
import com.stripe.core.hardware.magstripe.MagstripeTransactionListener
import com.stripe.core.hardware.status.ReaderInfo
import com.stripe.core.hardware.status.ReaderStatusListener
import com.stripe.core.hardware.updates.ReaderUpdateListener
import com.stripe.core.time.dagger.TimeModule
import com.stripe.proto.model.config.ReaderFeatureFlags
import javax.inject.Provider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Test

class BbposFactoriesTest {
    /**
     * Collects duplicates because each get() calls the providers again, which is why the
     * assertions compare asked.distinct().
     */
    private val asked = mutableListOf<String>()

    /**
     * Returns a Provider whose get() logs name and then returns the same value every time.
     */
    private fun <T> provider(name: String, value: T) = Provider { asked += name; value }

    @Test
    fun factoriesBuildTheReaderControllerAndTransactionListenerFromTheirProviders() {
        val status = ReaderStatusListener()
        // The same ReaderStatusListener instance goes into the device wrapper here and into the
        // listener factory's status provider below.
        val device = DeviceControllerWrapper(status, ReaderUpdateListener(), Reader("C2X-1"), ReaderInfo("C2X-1"))
        val clock = TimeModule.provideClock()
        val readerController = `BbposReaderModule_Companion_ProvideBbposReaderController$bbpos_hardware_releaseFactory`.create(
            provider("kernel", CombinedKernelInterface()), provider("clock", clock), provider("device", device),
            provider("connection", BbposReaderConnectionController(device)), provider("info", BbposReaderInfoController(device)),
            provider("reader", Reader("C2X-1")), provider("flags", ReaderFeatureFlags()),
        )
        // Two get() calls must give two distinct controllers, so the factory builds a new one each
        // time rather than caching.
        assertNotSame(readerController.get(), readerController.get())
        // The reader and its feature flags are handed on as providers, not read.
        assertEquals(listOf("kernel", "clock", "device", "connection", "info"), asked.distinct())

        // This controller comes from a third get(), which calls the providers again; the clear()
        // right after keeps those calls out of the next check.
        val controller = readerController.get()
        asked.clear()
        val listener = `BbposTransactionModule_ProvideBbposTransactionListener$bbpos_hardware_releaseFactory`.create(
            provider("controller", controller), provider("magstripe", MagstripeTransactionListener()),
            provider("kernel", CombinedKernelInterface()), provider("configuration", ConfigurationListener()),
            provider("status", status), provider("reader", Reader("C2X-1")), provider("infoFactory", BbposReaderInfoFactory()),
            provider("filter", BbposBluetoothDiscoveryFilter()), provider("debugLogs", true),
        )
        // As above, two get() calls must give two distinct listeners; after them the reader and
        // debugLogs providers still have not been called, as the next assertion expects.
        assertNotSame(listener.get(), listener.get())
        // The reader controller stays lazy until the listener asks for it.
        assertEquals(listOf("magstripe", "kernel", "configuration", "status", "infoFactory", "filter"), asked.distinct())
    }
}
