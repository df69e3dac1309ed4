/*
 * Dagger factory for the ObservabilityClientFailures interceptor; get() returns whatever
 * CotsModule.provideObservabilityClientFailures gives, which is null.
 */
package com.sdk.di;

import com.stripe.jvmcore.crpcclient.CustomCrpcInterceptor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("com.stripe.jvmcore.dagger.ObservabilityClientFailures")
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ObservabilityClientFailuresFactory implements Factory<CustomCrpcInterceptor> {
  @Override
  public CustomCrpcInterceptor get() {
    // There is no checkNotNullFromProvides here, unlike in ReportTracesFactory, so the null result
    // reaches consumers unchanged.
    return CotsModule.INSTANCE.provideObservabilityClientFailures();
  }

  public static ObservabilityClientFailuresFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // Created once, on the first create() call, and reused afterwards.
  static final class InstanceHolder {
    private static final ObservabilityClientFailuresFactory INSTANCE = new ObservabilityClientFailuresFactory();
  }
}
