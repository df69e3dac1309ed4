/*
 * Dagger factory for the ReportTraces interceptor, backed by CotsModule.provideReportTraces, which
 * builds an EmptyCrpcInterceptor.
 */
package com.sdk.di;

import com.stripe.jvmcore.crpcclient.CustomCrpcInterceptor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("com.stripe.jvmcore.dagger.ReportTraces")
@ScopeMetadata("javax.inject.Singleton")
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ReportTracesFactory implements Factory<CustomCrpcInterceptor> {
  @Override
  public CustomCrpcInterceptor get() {
    // Each get() yields a fresh EmptyCrpcInterceptor, since this class does not enforce the
    // Singleton scope recorded in ScopeMetadata. The null check never fails here because the
    // module always constructs one.
    return Preconditions.checkNotNullFromProvides(CotsModule.INSTANCE.provideReportTraces());
  }

  public static ReportTracesFactory create() {
    return InstanceHolder.INSTANCE;
  }

  static final class InstanceHolder {
    private static final ReportTracesFactory INSTANCE = new ReportTracesFactory();
  }
}
