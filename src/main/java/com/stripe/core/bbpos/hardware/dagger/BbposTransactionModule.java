/*
 * Builds the transaction listener from its nine collaborators through the module's single
 * INSTANCE. Each argument is handed on unchanged.
 */
package com.stripe.core.bbpos.hardware.dagger;

import com.stripe.core.bbpos.hardware.BbposReaderController;
import com.stripe.core.bbpos.hardware.BbposReaderInfoFactory;
import com.stripe.core.bbpos.hardware.BbposTransactionListener;
import com.stripe.core.bbpos.hardware.discovery.BbposBluetoothDiscoveryFilter;
import com.stripe.core.hardware.Reader;
import com.stripe.core.hardware.emv.CombinedKernelInterface;
import com.stripe.core.hardware.emv.ConfigurationListener;
import com.stripe.core.hardware.magstripe.MagstripeTransactionListener;
import com.stripe.core.hardware.status.ReaderStatusListener;

import dagger.Lazy;

import javax.inject.Provider;

/**
 * Provides the transaction listener.
 */
@dagger.Module
public final class BbposTransactionModule {
  /**
   * The only instance, because the constructor below is private.
   */
  public static final BbposTransactionModule INSTANCE = new BbposTransactionModule();

  /**
   * The reader controller arrives as a Dagger Lazy, so building the listener does not build the
   * controller; that happens on the first get(). The connected reader and the debug-log setting
   * come as providers and are passed on unresolved, so each read sees the current value.
   */
  public final BbposTransactionListener provideBbposTransactionListener$bbpos_hardware_release(
      Lazy<BbposReaderController> readerController,
      MagstripeTransactionListener magstripeListener, CombinedKernelInterface kernelInterface,
      ConfigurationListener configurationListener, ReaderStatusListener readerStatusListener,
      Provider<Reader> connectedReaderProvider, BbposReaderInfoFactory bbposReaderInfoFactory,
      BbposBluetoothDiscoveryFilter discoveryFilter,
      Provider<Boolean> debugLogsShouldBeSentToSplunkProvider) {
    // Arguments follow the listener constructor's parameter order.
    return new BbposTransactionListener(readerController, magstripeListener, kernelInterface,
        configurationListener, readerStatusListener, connectedReaderProvider,
        bbposReaderInfoFactory, discoveryFilter, debugLogsShouldBeSentToSplunkProvider);
  }

  private BbposTransactionModule() {
  }
}
