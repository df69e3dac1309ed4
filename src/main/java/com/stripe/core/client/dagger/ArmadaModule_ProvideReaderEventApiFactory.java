/*
 * Supplies ReaderEventApi from a CrpcClient by way of ArmadaModule.INSTANCE.provideReaderEventApi,
 * with a null check on the result.
 */
package com.stripe.core.client.dagger;

import com.stripe.jvmcore.crpcclient.CrpcClient;
import com.stripe.proto.event_channel.pub.api.ReaderEventApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Reusable, unlike the Singleton scope on the sibling Armada factories, lets the component reuse
 * an instance when convenient without promising one instance for the whole graph. Callers
 * therefore must not rely on two injections receiving the same object.
 */
@ScopeMetadata("dagger.Reusable")
@QualifierMetadata("com.stripe.jvmcore.dagger.Armada")
@DaggerGenerated
public final class ArmadaModule_ProvideReaderEventApiFactory implements Factory<ReaderEventApi> {
  private final Provider<CrpcClient> crpcClientProvider;

  public ArmadaModule_ProvideReaderEventApiFactory(Provider<CrpcClient> crpcClientProvider) {
    this.crpcClientProvider = crpcClientProvider;
  }

  @Override
  public ReaderEventApi get() {
    return provideReaderEventApi(crpcClientProvider.get());
  }

  public static ArmadaModule_ProvideReaderEventApiFactory create(
      Provider<CrpcClient> crpcClientProvider) {
    return new ArmadaModule_ProvideReaderEventApiFactory(crpcClientProvider);
  }

  public static ReaderEventApi provideReaderEventApi(CrpcClient crpcClient) {
    return Preconditions.checkNotNullFromProvides(ArmadaModule.INSTANCE.provideReaderEventApi(crpcClient));
  }
}
