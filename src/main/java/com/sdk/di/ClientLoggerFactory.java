/*
 * Dagger factory for one CotsModule binding; a single shared instance serves every request and
 * delegates each get() to the module.
 */
package com.sdk.di;

import com.stripe.jvmcore.crpcclient.CrpcClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Under the ClientLogger qualifier this supplies a CrpcRequestContextProvider: the module returns
 * CrpcContextProvider.INSTANCE.
 */
@DaggerGenerated
@QualifierMetadata("com.stripe.jvmcore.dagger.ClientLogger")
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ClientLoggerFactory implements Factory<CrpcClient.CrpcRequestContextProvider> {
  @Override
  public CrpcClient.CrpcRequestContextProvider get() {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
    // never receive a null provider.
    return Preconditions.checkNotNullFromProvides(CotsModule.INSTANCE.provideClientLogger());
  }

  public static ClientLoggerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // Holder class: INSTANCE is created when the JVM first initializes this class, on the first
  // create() call, and is reused afterwards.
  static final class InstanceHolder {
    private static final ClientLoggerFactory INSTANCE = new ClientLoggerFactory();
  }
}
