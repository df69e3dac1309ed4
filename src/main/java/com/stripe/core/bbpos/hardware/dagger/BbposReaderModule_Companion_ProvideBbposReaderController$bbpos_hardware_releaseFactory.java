/*
 * Supplies a BbposReaderController to the Dagger graph by passing five resolved dependencies and
 * two unresolved providers to the provide method on BbposReaderModule's companion object. A
 * component builds the factory through create() or the constructor, with one Provider per
 * dependency. Each get() resolves the kernel interface, clock, device controller, connection
 * controller and info controller, in that order. It forwards the connected-reader and feature-flag
 * providers as they are. The Singleton scope is only recorded for the component to apply, since
 * get() keeps no instance and calls the module again every time.
 */
package com.stripe.core.bbpos.hardware.dagger;

import com.stripe.core.bbpos.hardware.BbposReaderConnectionController;
import com.stripe.core.bbpos.hardware.BbposReaderController;
import com.stripe.core.bbpos.hardware.BbposReaderInfoController;
import com.stripe.core.bbpos.hardware.api.DeviceControllerWrapper;
import com.stripe.core.hardware.Reader;
import com.stripe.core.hardware.emv.CombinedKernelInterface;
import com.stripe.jvmcore.time.Clock;
import com.stripe.proto.model.config.ReaderFeatureFlags;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class BbposReaderModule_Companion_ProvideBbposReaderController$bbpos_hardware_releaseFactory implements Factory<BbposReaderController> {
  private final Provider<CombinedKernelInterface> kernelInterfaceProvider;

  private final Provider<Clock> clockProvider;

  private final Provider<DeviceControllerWrapper> deviceControllerProvider;

  private final Provider<BbposReaderConnectionController> bbposReaderConnectionControllerProvider;

  private final Provider<BbposReaderInfoController> bbposReaderInfoControllerProvider;

  /**
   * Stored as a Provider and passed on unresolved, unlike the first five fields. The module
   * receives the means to ask for the connected reader at a time it chooses, or more than once,
   * rather than one value fixed when get() runs.
   */
  private final Provider<Reader> connectedReaderProvider;

  /**
   * Also forwarded as a Provider, so get() never resolves a feature-flag value itself and any read
   * happens inside the module.
   */
  private final Provider<ReaderFeatureFlags> featureFlagsProvider;

  public BbposReaderModule_Companion_ProvideBbposReaderController$bbpos_hardware_releaseFactory(
      Provider<CombinedKernelInterface> kernelInterfaceProvider, Provider<Clock> clockProvider,
      Provider<DeviceControllerWrapper> deviceControllerProvider,
      Provider<BbposReaderConnectionController> bbposReaderConnectionControllerProvider,
      Provider<BbposReaderInfoController> bbposReaderInfoControllerProvider,
      Provider<Reader> connectedReaderProvider,
      Provider<ReaderFeatureFlags> featureFlagsProvider) {
    this.kernelInterfaceProvider = kernelInterfaceProvider;
    this.clockProvider = clockProvider;
    this.deviceControllerProvider = deviceControllerProvider;
    this.bbposReaderConnectionControllerProvider = bbposReaderConnectionControllerProvider;
    this.bbposReaderInfoControllerProvider = bbposReaderInfoControllerProvider;
    this.connectedReaderProvider = connectedReaderProvider;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  @Override
  public BbposReaderController get() {
    // Argument order must match the static method's parameter list, since several of the types
    // could be swapped without the types alone showing the mistake. Only the first five providers
    // are called here.
    return provideBbposReaderController$bbpos_hardware_release(kernelInterfaceProvider.get(), clockProvider.get(), deviceControllerProvider.get(), bbposReaderConnectionControllerProvider.get(), bbposReaderInfoControllerProvider.get(), connectedReaderProvider, featureFlagsProvider);
  }

  public static BbposReaderModule_Companion_ProvideBbposReaderController$bbpos_hardware_releaseFactory create(
      Provider<CombinedKernelInterface> kernelInterfaceProvider, Provider<Clock> clockProvider,
      Provider<DeviceControllerWrapper> deviceControllerProvider,
      Provider<BbposReaderConnectionController> bbposReaderConnectionControllerProvider,
      Provider<BbposReaderInfoController> bbposReaderInfoControllerProvider,
      Provider<Reader> connectedReaderProvider,
      Provider<ReaderFeatureFlags> featureFlagsProvider) {
    return new BbposReaderModule_Companion_ProvideBbposReaderController$bbpos_hardware_releaseFactory(kernelInterfaceProvider, clockProvider, deviceControllerProvider, bbposReaderConnectionControllerProvider, bbposReaderInfoControllerProvider, connectedReaderProvider, featureFlagsProvider);
  }

  /**
   * Callable without a factory instance when the values are already at hand.
   * Preconditions.checkNotNullFromProvides throws a NullPointerException if the module method
   * returns null, so a null controller fails here rather than at first use.
   */
  public static BbposReaderController provideBbposReaderController$bbpos_hardware_release(
      CombinedKernelInterface cki, Clock clock, DeviceControllerWrapper deviceController,
      BbposReaderConnectionController bbposReaderConnectionController,
      BbposReaderInfoController bbposReaderInfoController,
      Provider<Reader> connectedReaderProvider,
      Provider<ReaderFeatureFlags> featureFlagsProvider) {
    return Preconditions.checkNotNullFromProvides(BbposReaderModule.Companion.provideBbposReaderController$bbpos_hardware_release(cki, clock, deviceController, bbposReaderConnectionController, bbposReaderInfoController, connectedReaderProvider, featureFlagsProvider));
  }
}
