/*
 * Builds a CrpcClient from an OkHttpClient, a base-URL provider, a request-context provider and a
 * custom interceptor, leaving the construction to ArmadaModule.INSTANCE. The factory only holds
 * the four providers: create() or the constructor wires them, and get() resolves them and passes
 * the results straight through. Two qualifiers are recorded, Armada and ReportTraces, and the
 * component uses them to match this method and its inputs to the right bindings. The Singleton
 * scope is likewise applied by the component rather than by this class.
 */
package com.stripe.core.client.dagger;

import com.stripe.jvmcore.crpcclient.CrpcClient;
import com.stripe.jvmcore.crpcclient.CrpcClient.BaseUrlProvider;
import com.stripe.jvmcore.crpcclient.CrpcClient.CrpcRequestContextProvider;
import com.stripe.jvmcore.crpcclient.CustomCrpcInterceptor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
    "com.stripe.jvmcore.dagger.Armada",
    "com.stripe.jvmcore.dagger.ReportTraces"
})
@DaggerGenerated
public final class ArmadaModule_ProvideCrpcClientFactory implements Factory<CrpcClient> {
  // The HTTP client is resolved first on every get(), so its own binding is consulted before the
  // URL, context and interceptor providers.
  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<BaseUrlProvider> serviceUrlProvider;

  private final Provider<CrpcRequestContextProvider> crpcRequestContextProvider;

  private final Provider<CustomCrpcInterceptor> traceLoggingInterceptorProvider;

  public ArmadaModule_ProvideCrpcClientFactory(Provider<OkHttpClient> httpClientProvider,
      Provider<BaseUrlProvider> serviceUrlProvider,
      Provider<CrpcRequestContextProvider> crpcRequestContextProvider,
      Provider<CustomCrpcInterceptor> traceLoggingInterceptorProvider) {
    this.httpClientProvider = httpClientProvider;
    this.serviceUrlProvider = serviceUrlProvider;
    this.crpcRequestContextProvider = crpcRequestContextProvider;
    this.traceLoggingInterceptorProvider = traceLoggingInterceptorProvider;
  }

  @Override
  public CrpcClient get() {
    // Every call builds a new client and resolves all four dependencies in argument order.
    return provideCrpcClient(httpClientProvider.get(), serviceUrlProvider.get(), crpcRequestContextProvider.get(), traceLoggingInterceptorProvider.get());
  }

  public static ArmadaModule_ProvideCrpcClientFactory create(
      Provider<OkHttpClient> httpClientProvider, Provider<BaseUrlProvider> serviceUrlProvider,
      Provider<CrpcRequestContextProvider> crpcRequestContextProvider,
      Provider<CustomCrpcInterceptor> traceLoggingInterceptorProvider) {
    return new ArmadaModule_ProvideCrpcClientFactory(httpClientProvider, serviceUrlProvider, crpcRequestContextProvider, traceLoggingInterceptorProvider);
  }

  // Resolved arguments pass through unchanged. A null from ArmadaModule raises a
  // NullPointerException at this point, so any change to the module that could return null shows
  // up as a failure at injection time.
  public static CrpcClient provideCrpcClient(OkHttpClient httpClient,
      BaseUrlProvider serviceUrlProvider, CrpcRequestContextProvider crpcRequestContextProvider,
      CustomCrpcInterceptor traceLoggingInterceptor) {
    return Preconditions.checkNotNullFromProvides(ArmadaModule.INSTANCE.provideCrpcClient(httpClient, serviceUrlProvider, crpcRequestContextProvider, traceLoggingInterceptor));
  }
}
