/*
 * Dagger factory for the DeviceUuid string: each get() takes a Context from its provider and
 * passes it to CotsModule.provideDeviceUuid.
 */
package com.sdk.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata("com.stripe.jvmcore.dagger.DeviceUuid")
@ScopeMetadata("javax.inject.Singleton")
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DeviceUuidFactory implements Factory<String> {
  private final Provider<Context> contextProvider;

  private DeviceUuidFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    // There is no caching here despite the Singleton scope metadata, so every call runs
    // getDeviceUuid again. A null result throws NullPointerException through
    // checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(CotsModule.INSTANCE.provideDeviceUuid(contextProvider.get()));
  }

  public static DeviceUuidFactory create(Provider<Context> contextProvider) {
    return new DeviceUuidFactory(contextProvider);
  }
}
