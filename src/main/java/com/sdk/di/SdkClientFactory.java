/*
 * Dagger factory that builds an SdkClient from four injected providers: a Context, a client logger
 * typed only as Object, a ClientConfig and the InstallationUuid string. get() reads all four and
 * forwards them to SdkClientModule.provideSdkClient. Neither the module nor this class keeps a
 * client, so every call builds a new one.
 */
package com.sdk.di;

import android.content.Context;

import com.sdk.client.ClientConfig;
import com.s.q.SdkClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The recorded qualifier belongs to the installationUuid dependency; the SdkClient binding itself
 * has no qualifier.
 */
@DaggerGenerated
@QualifierMetadata("com.stripe.jvmcore.dagger.InstallationUuid")
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SdkClientFactory implements Factory<SdkClient> {
  private final Provider<Context> contextProvider;

  private final Provider<Object> clientLoggerProvider;

  private final Provider<ClientConfig> clientConfigProvider;

  private final Provider<String> installationUuidProvider;

  private SdkClientFactory(Provider<Context> contextProvider, Provider<Object> clientLoggerProvider,
      Provider<ClientConfig> clientConfigProvider,
      Provider<String> installationUuidProvider) {
    this.contextProvider = contextProvider;
    this.clientLoggerProvider = clientLoggerProvider;
    this.clientConfigProvider = clientConfigProvider;
    this.installationUuidProvider = installationUuidProvider;
  }

  @Override
  public SdkClient get() {
    // The providers are read left to right: context, logger, config, then installation id. A null
    // client throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(SdkClientModule.INSTANCE.provideSdkClient(contextProvider.get(), clientLoggerProvider.get(), clientConfigProvider.get(), installationUuidProvider.get()));
  }

  public static SdkClientFactory create(Provider<Context> contextProvider,
      Provider<Object> clientLoggerProvider, Provider<ClientConfig> clientConfigProvider,
      Provider<String> installationUuidProvider) {
    return new SdkClientFactory(contextProvider, clientLoggerProvider, clientConfigProvider, installationUuidProvider);
  }
}
