/*
 * Dagger factory that produces a TraceFactory by handing a Clock and a TraceManager to
 * provideTraceFactory on the shared JvmCoreLogModule INSTANCE. Providers are held unresolved until
 * get(), and each get() call asks both providers again and goes through the module, with no
 * caching here.
 */
package com.stripe.jvmcore.logging.terminal.dagger;

import com.stripe.jvmcore.logging.terminal.log.TraceFactory;
import com.stripe.jvmcore.logging.terminal.log.TraceManager;
import com.stripe.jvmcore.time.Clock;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class JvmCoreLogModule_ProvideTraceFactoryFactory implements Factory<TraceFactory> {
  private final Provider<Clock> clockProvider;

  private final Provider<TraceManager> traceManagerProvider;

  public JvmCoreLogModule_ProvideTraceFactoryFactory(Provider<Clock> clockProvider,
      Provider<TraceManager> traceManagerProvider) {
    this.clockProvider = clockProvider;
    this.traceManagerProvider = traceManagerProvider;
  }

  @Override
  public TraceFactory get() {
    // Resolves the clock before the trace manager, since Java evaluates arguments left to right.
    return provideTraceFactory(clockProvider.get(), traceManagerProvider.get());
  }

  public static JvmCoreLogModule_ProvideTraceFactoryFactory create(
      Provider<Clock> clockProvider, Provider<TraceManager> traceManagerProvider) {
    return new JvmCoreLogModule_ProvideTraceFactoryFactory(clockProvider, traceManagerProvider);
  }

  public static TraceFactory provideTraceFactory(Clock clock, TraceManager traceManager) {
    // A null result from the module method raises an exception here instead of being handed to
    // callers.
    return Preconditions.checkNotNullFromProvides(JvmCoreLogModule.INSTANCE.provideTraceFactory(clock, traceManager));
  }
}
