/*
 * Builds the reader controller from the EMV kernel interface, the clock, the device controller,
 * the connection and info controllers, and providers of the connected reader and feature flags.
 * Everything is passed through unchanged. The single Companion instance holds the factory method.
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

import javax.inject.Provider;

/**
 * Provides the reader controller.
 */
@dagger.Module
public abstract class BbposReaderModule {
  public static final Companion Companion = new Companion();

  public static final class Companion {
    /**
     * Arguments go to the constructor in the same order they arrive. The two providers are handed
     * on unresolved, so the reader and flags are read only when the controller calls get() on
     * them.
     */
    public final BbposReaderController provideBbposReaderController$bbpos_hardware_release(
        CombinedKernelInterface cki, Clock clock, DeviceControllerWrapper deviceController,
        BbposReaderConnectionController bbposReaderConnectionController,
        BbposReaderInfoController bbposReaderInfoController,
        Provider<Reader> connectedReaderProvider,
        Provider<ReaderFeatureFlags> featureFlagsProvider) {
      return new BbposReaderController(cki, clock, deviceController,
          bbposReaderConnectionController, bbposReaderInfoController, connectedReaderProvider,
          featureFlagsProvider);
    }

    /**
     * Private, so Companion is the only instance.
     */
    private Companion() {
    }
  }
}
