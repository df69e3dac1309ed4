/*
 * Supplies a BbposTransactionListener by gathering the reader controller, magstripe and
 * configuration listeners, kernel interface, status listener, reader-info factory and Bluetooth
 * discovery filter, then handing them to BbposTransactionModule.INSTANCE. get() resolves six of
 * these immediately and wraps the reader controller in a dagger.Lazy. It forwards the
 * connected-reader provider and the debug-log flag provider without resolving them. Because the
 * controller is wrapped, building the listener does not build a BbposReaderController; that waits
 * for the first get() on the Lazy. The module's result is null-checked, and the Singleton scope is
 * left for the component to apply.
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
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.stripe.core.featureflag.dagger.DebugLogsShouldBeSentToSplunk")
@DaggerGenerated
public final class BbposTransactionModule_ProvideBbposTransactionListener$bbpos_hardware_releaseFactory implements Factory<BbposTransactionListener> {
  /**
   * Never resolved directly by get(). Each call wraps it in a new DoubleCheck-backed Lazy instead.
   */
  private final Provider<BbposReaderController> readerControllerProvider;

  private final Provider<MagstripeTransactionListener> magstripeListenerProvider;

  private final Provider<CombinedKernelInterface> kernelInterfaceProvider;

  private final Provider<ConfigurationListener> configurationListenerProvider;

  private final Provider<ReaderStatusListener> readerStatusListenerProvider;

  private final Provider<Reader> connectedReaderProvider;

  private final Provider<BbposReaderInfoFactory> bbposReaderInfoFactoryProvider;

  private final Provider<BbposBluetoothDiscoveryFilter> discoveryFilterProvider;

  /**
   * A Boolean binding singled out by the qualifier recorded in QualifierMetadata above, which is
   * why a plain Boolean from elsewhere in the graph is not used. It is forwarded unresolved, so
   * the module reads the flag only when, and as often as, it calls get().
   */
  private final Provider<Boolean> debugLogsShouldBeSentToSplunkProvider;

  public BbposTransactionModule_ProvideBbposTransactionListener$bbpos_hardware_releaseFactory(
      Provider<BbposReaderController> readerControllerProvider,
      Provider<MagstripeTransactionListener> magstripeListenerProvider,
      Provider<CombinedKernelInterface> kernelInterfaceProvider,
      Provider<ConfigurationListener> configurationListenerProvider,
      Provider<ReaderStatusListener> readerStatusListenerProvider,
      Provider<Reader> connectedReaderProvider,
      Provider<BbposReaderInfoFactory> bbposReaderInfoFactoryProvider,
      Provider<BbposBluetoothDiscoveryFilter> discoveryFilterProvider,
      Provider<Boolean> debugLogsShouldBeSentToSplunkProvider) {
    this.readerControllerProvider = readerControllerProvider;
    this.magstripeListenerProvider = magstripeListenerProvider;
    this.kernelInterfaceProvider = kernelInterfaceProvider;
    this.configurationListenerProvider = configurationListenerProvider;
    this.readerStatusListenerProvider = readerStatusListenerProvider;
    this.connectedReaderProvider = connectedReaderProvider;
    this.bbposReaderInfoFactoryProvider = bbposReaderInfoFactoryProvider;
    this.discoveryFilterProvider = discoveryFilterProvider;
    this.debugLogsShouldBeSentToSplunkProvider = debugLogsShouldBeSentToSplunkProvider;
  }

  @Override
  public BbposTransactionListener get() {
    // DoubleCheck.lazy makes the Lazy call readerControllerProvider.get() at most once and return
    // that same instance afterwards. It uses double-checked locking, so concurrent first calls
    // still share one result. A new Lazy is made on every get(), so two listeners built from this
    // factory each make their own call to the controller provider.
    return provideBbposTransactionListener$bbpos_hardware_release(DoubleCheck.lazy(readerControllerProvider), magstripeListenerProvider.get(), kernelInterfaceProvider.get(), configurationListenerProvider.get(), readerStatusListenerProvider.get(), connectedReaderProvider, bbposReaderInfoFactoryProvider.get(), discoveryFilterProvider.get(), debugLogsShouldBeSentToSplunkProvider);
  }

  public static BbposTransactionModule_ProvideBbposTransactionListener$bbpos_hardware_releaseFactory create(
      Provider<BbposReaderController> readerControllerProvider,
      Provider<MagstripeTransactionListener> magstripeListenerProvider,
      Provider<CombinedKernelInterface> kernelInterfaceProvider,
      Provider<ConfigurationListener> configurationListenerProvider,
      Provider<ReaderStatusListener> readerStatusListenerProvider,
      Provider<Reader> connectedReaderProvider,
      Provider<BbposReaderInfoFactory> bbposReaderInfoFactoryProvider,
      Provider<BbposBluetoothDiscoveryFilter> discoveryFilterProvider,
      Provider<Boolean> debugLogsShouldBeSentToSplunkProvider) {
    return new BbposTransactionModule_ProvideBbposTransactionListener$bbpos_hardware_releaseFactory(readerControllerProvider, magstripeListenerProvider, kernelInterfaceProvider, configurationListenerProvider, readerStatusListenerProvider, connectedReaderProvider, bbposReaderInfoFactoryProvider, discoveryFilterProvider, debugLogsShouldBeSentToSplunkProvider);
  }

  /**
   * Takes a Lazy instead of a controller, so a caller using this static path decides how the
   * controller is deferred. A null result from the module becomes a NullPointerException here.
   */
  public static BbposTransactionListener provideBbposTransactionListener$bbpos_hardware_release(
      Lazy<BbposReaderController> readerController,
      MagstripeTransactionListener magstripeListener, CombinedKernelInterface kernelInterface,
      ConfigurationListener configurationListener, ReaderStatusListener readerStatusListener,
      Provider<Reader> connectedReaderProvider, BbposReaderInfoFactory bbposReaderInfoFactory,
      BbposBluetoothDiscoveryFilter discoveryFilter,
      Provider<Boolean> debugLogsShouldBeSentToSplunkProvider) {
    return Preconditions.checkNotNullFromProvides(BbposTransactionModule.INSTANCE.provideBbposTransactionListener$bbpos_hardware_release(readerController, magstripeListener, kernelInterface, configurationListener, readerStatusListener, connectedReaderProvider, bbposReaderInfoFactory, discoveryFilter, debugLogsShouldBeSentToSplunkProvider));
  }
}
