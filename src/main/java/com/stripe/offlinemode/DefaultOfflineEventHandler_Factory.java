/*
 * Dagger factory that assembles a DefaultOfflineEventHandler from ten dependencies: clock, offline
 * repository, ID generator, coroutine dispatcher, reader config listener, POS info factory,
 * forwarding manager, config helper, network status flow and an offline health logger. Every
 * dependency is kept as a Provider and resolved only inside get(), which then forwards the values
 * to newInstance and on to the handler's constructor. Nothing is cached here, so each get() yields
 * a new handler even though the metadata declares singleton scope; one dependency is bound under
 * the Offline qualifier.
 */
package com.stripe.offlinemode;

import com.stripe.core.device.ActiveReaderConfigListener;
import com.stripe.core.logging.HealthLogger;
import com.stripe.jvmcore.time.Clock;
import com.stripe.offlinemode.forwarding.OfflineForwardingManager;
import com.stripe.offlinemode.helpers.OfflineConfigHelper;
import com.stripe.offlinemode.storage.OfflineRepository;
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.offline.DiscreteScope;
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.offline.OfflineDomain;
import com.stripe.stripeterminal.external.models.NetworkStatus;
import com.stripe.stripeterminal.internal.common.api.PosInfoFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.flow.Flow;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.stripe.jvmcore.dagger.Offline")
@DaggerGenerated
public final class DefaultOfflineEventHandler_Factory implements Factory<DefaultOfflineEventHandler> {
  /**
   * Each field holds a Provider rather than a value, so no dependency is created until get() is
   * called.
   */
  private final Provider<Clock> clockProvider;

  private final Provider<OfflineRepository> offlineRepositoryProvider;

  private final Provider<OfflineIdGenerator> offlineIdGeneratorProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<ActiveReaderConfigListener> activeReaderConfigRepositoryProvider;

  private final Provider<PosInfoFactory> posInfoFactoryProvider;

  private final Provider<OfflineForwardingManager> offlineForwardingManagerProvider;

  private final Provider<OfflineConfigHelper> offlineConfigHelperProvider;

  private final Provider<Flow<NetworkStatus>> stripeNetworkStatusFlowProvider;

  /**
   * The logger is typed to the offline domain and its discrete scope, with their builders,
   * matching the handler's constructor parameter exactly.
   */
  private final Provider<HealthLogger<OfflineDomain, OfflineDomain.Builder, DiscreteScope, DiscreteScope.Builder>> offlineDiscreteLoggerProvider;

  /**
   * Only stores the providers; constructing this factory triggers no dependency creation, and the
   * parameter order here must match create and the field assignments.
   */
  public DefaultOfflineEventHandler_Factory(Provider<Clock> clockProvider,
      Provider<OfflineRepository> offlineRepositoryProvider,
      Provider<OfflineIdGenerator> offlineIdGeneratorProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<ActiveReaderConfigListener> activeReaderConfigRepositoryProvider,
      Provider<PosInfoFactory> posInfoFactoryProvider,
      Provider<OfflineForwardingManager> offlineForwardingManagerProvider,
      Provider<OfflineConfigHelper> offlineConfigHelperProvider,
      Provider<Flow<NetworkStatus>> stripeNetworkStatusFlowProvider,
      Provider<HealthLogger<OfflineDomain, OfflineDomain.Builder, DiscreteScope, DiscreteScope.Builder>> offlineDiscreteLoggerProvider) {
    this.clockProvider = clockProvider;
    this.offlineRepositoryProvider = offlineRepositoryProvider;
    this.offlineIdGeneratorProvider = offlineIdGeneratorProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.activeReaderConfigRepositoryProvider = activeReaderConfigRepositoryProvider;
    this.posInfoFactoryProvider = posInfoFactoryProvider;
    this.offlineForwardingManagerProvider = offlineForwardingManagerProvider;
    this.offlineConfigHelperProvider = offlineConfigHelperProvider;
    this.stripeNetworkStatusFlowProvider = stripeNetworkStatusFlowProvider;
    this.offlineDiscreteLoggerProvider = offlineDiscreteLoggerProvider;
  }

  @Override
  public DefaultOfflineEventHandler get() {
    // Calls all ten providers left to right in declaration order; if any provider throws, the rest
    // are not resolved and no handler is built.
    return newInstance(clockProvider.get(), offlineRepositoryProvider.get(), offlineIdGeneratorProvider.get(), dispatcherProvider.get(), activeReaderConfigRepositoryProvider.get(), posInfoFactoryProvider.get(), offlineForwardingManagerProvider.get(), offlineConfigHelperProvider.get(), stripeNetworkStatusFlowProvider.get(), offlineDiscreteLoggerProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, taking the same ten providers in the same
   * order.
   */
  public static DefaultOfflineEventHandler_Factory create(Provider<Clock> clockProvider,
      Provider<OfflineRepository> offlineRepositoryProvider,
      Provider<OfflineIdGenerator> offlineIdGeneratorProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<ActiveReaderConfigListener> activeReaderConfigRepositoryProvider,
      Provider<PosInfoFactory> posInfoFactoryProvider,
      Provider<OfflineForwardingManager> offlineForwardingManagerProvider,
      Provider<OfflineConfigHelper> offlineConfigHelperProvider,
      Provider<Flow<NetworkStatus>> stripeNetworkStatusFlowProvider,
      Provider<HealthLogger<OfflineDomain, OfflineDomain.Builder, DiscreteScope, DiscreteScope.Builder>> offlineDiscreteLoggerProvider) {
    return new DefaultOfflineEventHandler_Factory(clockProvider, offlineRepositoryProvider, offlineIdGeneratorProvider, dispatcherProvider, activeReaderConfigRepositoryProvider, posInfoFactoryProvider, offlineForwardingManagerProvider, offlineConfigHelperProvider, stripeNetworkStatusFlowProvider, offlineDiscreteLoggerProvider);
  }

  /**
   * Builds the handler from already resolved values, so callers holding the dependencies can skip
   * the providers entirely; no null checks are applied here.
   */
  public static DefaultOfflineEventHandler newInstance(Clock clock,
      OfflineRepository offlineRepository, OfflineIdGenerator offlineIdGenerator,
      CoroutineDispatcher dispatcher, ActiveReaderConfigListener activeReaderConfigRepository,
      PosInfoFactory posInfoFactory, OfflineForwardingManager offlineForwardingManager,
      OfflineConfigHelper offlineConfigHelper, Flow<NetworkStatus> stripeNetworkStatusFlow,
      HealthLogger<OfflineDomain, OfflineDomain.Builder, DiscreteScope, DiscreteScope.Builder> offlineDiscreteLogger) {
    // Passes every argument straight through in the order declared above.
    return new DefaultOfflineEventHandler(clock, offlineRepository, offlineIdGenerator, dispatcher, activeReaderConfigRepository, posInfoFactory, offlineForwardingManager, offlineConfigHelper, stripeNetworkStatusFlow, offlineDiscreteLogger);
  }
}
