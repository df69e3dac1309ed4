/*
 * Dagger module that supplies logging and RPC client settings. It includes TimeModule,
 * CoreLogModule and ClientLoggerModule, so installing it brings their bindings too. The generated
 * factories in this package call its @Provides methods through the single INSTANCE, and most of
 * them add a null check on the result.
 */
package com.sdk.di;

import android.content.Context;

import com.melnonex.crpc.CrpcContextProvider;
import com.stripe.core.client.dagger.ClientLoggerModule;
import com.stripe.core.stripeterminal.log.DeviceRoleLogUploader;
import com.stripe.core.stripeterminal.log.dagger.CoreLogModule;
import com.stripe.core.time.dagger.TimeModule;
import com.stripe.jvmcore.crpcclient.CrpcClient;
import com.stripe.jvmcore.crpcclient.CustomCrpcInterceptor;
import com.stripe.jvmcore.dagger.ClientLogger;
import com.stripe.jvmcore.dagger.DeviceUuid;
import com.stripe.jvmcore.dagger.LogRole;
import com.stripe.jvmcore.dagger.ObservabilityClientFailures;
import com.stripe.jvmcore.dagger.ReportTraces;
import com.stripe.jvmcore.logging.terminal.log.LogUploader;
import com.stripe.stripeterminal.internal.common.deviceinfo.DeviceUuidProviderKt;

import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

@dagger.Module(
    includes = {
        TimeModule.class,
        CoreLogModule.class,
        ClientLoggerModule.class
    }
)
public final class CotsModule {
  // The private constructor plus this field give one shared module object, which the factories use
  // instead of creating their own.
  public static final CotsModule INSTANCE = new CotsModule();

  @ObservabilityClientFailures
  @Provides
  public final CustomCrpcInterceptor provideObservabilityClientFailures() {
    // Supplies null for this qualifier; its factory returns the value without a null check, so
    // consumers receive null.
    return null;
  }

  @Provides
  @Singleton
  public final LogUploader provideLogUploader(DeviceRoleLogUploader deviceRoleLogUploader) {
    // Binds LogUploader to the same DeviceRoleLogUploader object that was injected.
    return deviceRoleLogUploader;
  }

  @LogRole
  @Provides
  public final String provideLogRole() {
    return "terminal-android-sdk-cots";
  }

  @DeviceUuid
  @Provides
  @Singleton
  public final String provideDeviceUuid(Context context) {
    return DeviceUuidProviderKt.getDeviceUuid(context);
  }

  @Provides
  @Named("flush_delay")
  public final long provideFlushDelay() {
    return 60000L;
  }

  @ClientLogger
  @Provides
  public final CrpcClient.CrpcRequestContextProvider provideClientLogger() {
    return CrpcContextProvider.INSTANCE;
  }

  @ReportTraces
  @Provides
  @Singleton
  public final CustomCrpcInterceptor provideReportTraces() {
    // Builds a new EmptyCrpcInterceptor on each call; reuse under the Singleton annotation is left
    // to the component.
    return new EmptyCrpcInterceptor();
  }

  private CotsModule() {
  }
}
