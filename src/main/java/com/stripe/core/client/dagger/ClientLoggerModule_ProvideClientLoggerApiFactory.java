/*
 * Supplies ClientLoggerApi by resolving a CrpcClient and handing it to
 * ClientLoggerModule.INSTANCE. A null result becomes a NullPointerException through
 * Preconditions.checkNotNullFromProvides.
 */
package com.stripe.core.client.dagger;

import com.stripe.jvmcore.crpcclient.CrpcClient;
import com.stripe.proto.terminal.clientlogger.pub.api.ClientLoggerApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Unlike the Armada factories, the recorded qualifier is ClientLogger. The component matches this
 * qualifier against its own bindings when wiring this factory, so the CrpcClient it receives need
 * not be the one built under the Armada qualifier.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.stripe.jvmcore.dagger.ClientLogger")
@DaggerGenerated
public final class ClientLoggerModule_ProvideClientLoggerApiFactory implements Factory<ClientLoggerApi> {
  private final Provider<CrpcClient> crpcClientProvider;

  public ClientLoggerModule_ProvideClientLoggerApiFactory(
      Provider<CrpcClient> crpcClientProvider) {
    this.crpcClientProvider = crpcClientProvider;
  }

  @Override
  public ClientLoggerApi get() {
    return provideClientLoggerApi(crpcClientProvider.get());
  }

  public static ClientLoggerModule_ProvideClientLoggerApiFactory create(
      Provider<CrpcClient> crpcClientProvider) {
    return new ClientLoggerModule_ProvideClientLoggerApiFactory(crpcClientProvider);
  }

  public static ClientLoggerApi provideClientLoggerApi(CrpcClient crpcClient) {
    return Preconditions.checkNotNullFromProvides(ClientLoggerModule.INSTANCE.provideClientLoggerApi(crpcClient));
  }
}
