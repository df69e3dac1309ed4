package com.s.p;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Dagger factory for the Dashboard binding; get() asks the module for a new instance on every
 * call.
 */
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
@DaggerGenerated
public final class ServiceFactory implements Factory {
  private final Provider<com.stripe.cots.aidlservice.Build> provider;

  private ServiceFactory(Provider<com.stripe.cots.aidlservice.Build> provider) {
    this.provider = provider;
  }

  @Override
  public final Object get() {
    com.stripe.cots.aidlservice.Build connection = provider.get();
    // A null from the module fails here instead of reaching the consumer.
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideService(connection));
  }

  public static ServiceFactory create(Provider<com.stripe.cots.aidlservice.Build> provider) {
    return new ServiceFactory(provider);
  }
}
