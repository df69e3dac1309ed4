/*
 * Supplies the BaseUrlProvider for the Armada qualifier by passing the resolved
 * EnvironmentProvider to ArmadaModule.INSTANCE.provideServiceUrlProvider and null-checking what
 * comes back.
 */
package com.stripe.core.client.dagger;

import com.stripe.jvmcore.crpcclient.CrpcClient.BaseUrlProvider;
import com.stripe.jvmcore.environment.EnvironmentProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The scope metadata is empty, so this binding is unscoped. Each injection goes through get(),
 * which resolves the environment provider and asks the module again instead of reusing an earlier
 * BaseUrlProvider.
 */
@ScopeMetadata
@QualifierMetadata("com.stripe.jvmcore.dagger.Armada")
@DaggerGenerated
public final class ArmadaModule_ProvideServiceUrlProviderFactory implements Factory<BaseUrlProvider> {
  private final Provider<EnvironmentProvider> environmentProvider;

  public ArmadaModule_ProvideServiceUrlProviderFactory(
      Provider<EnvironmentProvider> environmentProvider) {
    this.environmentProvider = environmentProvider;
  }

  @Override
  public BaseUrlProvider get() {
    return provideServiceUrlProvider(environmentProvider.get());
  }

  public static ArmadaModule_ProvideServiceUrlProviderFactory create(
      Provider<EnvironmentProvider> environmentProvider) {
    return new ArmadaModule_ProvideServiceUrlProviderFactory(environmentProvider);
  }

  public static BaseUrlProvider provideServiceUrlProvider(EnvironmentProvider environment) {
    return Preconditions.checkNotNullFromProvides(ArmadaModule.INSTANCE.provideServiceUrlProvider(environment));
  }
}
