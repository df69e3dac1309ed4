package com.stripe.core.bbpos.hardware

import com.stripe.core.bbpos.hardware.discovery.BbposBluetoothDiscoveryFilter
import com.stripe.core.hardware.Reader
import com.stripe.core.hardware.emv.CombinedKernelInterface
import com.stripe.core.hardware.emv.ConfigurationListener
import com.stripe.core.hardware.magstripe.MagstripeTransactionListener
import com.stripe.core.hardware.status.ReaderStatusListener
import dagger.Lazy
import javax.inject.Provider

/**
 * Listens to the reader's transactions and hands their events on to the listeners it is built with.
 */
class BbposTransactionListener(
    private val readerController: Lazy<BbposReaderController>,
    private val magstripeListener: MagstripeTransactionListener,
    private val kernelInterface: CombinedKernelInterface,
    private val configurationListener: ConfigurationListener,
    private val readerStatusListener: ReaderStatusListener,
    private val connectedReaderProvider: Provider<Reader>,
    private val bbposReaderInfoFactory: BbposReaderInfoFactory,
    private val discoveryFilter: BbposBluetoothDiscoveryFilter,
    private val debugLogsShouldBeSentToSplunkProvider: Provider<Boolean>,
)
