package com.s.p;

import com.stripe.cots.aidlservice.Dashboard;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Dagger factory for the Billing binding; despite the name, it is built from a Dashboard.
 */
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
@DaggerGenerated
public final class ConfigFactory implements Factory {
  private final Provider<Dashboard> provider;

  private ConfigFactory(Provider<Dashboard> provider) {
    this.provider = provider;
  }

  @Override
  public final Object get() {
    Dashboard service = provider.get();
    // A null result throws here instead of being injected.
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideConfig(service));
  }

  public static ConfigFactory create(Provider<Dashboard> provider) {
    return new ConfigFactory(provider);
  }
}
