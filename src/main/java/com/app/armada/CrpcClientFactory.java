package com.app.armada;

import com.stripe.jvmcore.crpcclient.CrpcClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Unscoped: each get() builds a new CrpcClient; the Armada qualifier matches the module's
 * qualified provider.
 */
@ScopeMetadata
@DaggerGenerated
@QualifierMetadata(value="com.stripe.jvmcore.dagger.Armada")
public final class CrpcClientFactory implements Factory {

    private final Provider<OkHttpClient> okHttpClientProvider;
    private final Provider<CrpcClient.BaseUrlProvider> baseUrlProvider;
    private final Provider<CrpcClient.CrpcRequestContextProvider> requestContextProvider;

    private CrpcClientFactory(
            Provider<OkHttpClient> clientProvider,
            Provider<CrpcClient.BaseUrlProvider> baseUrlProvider,
            Provider<CrpcClient.CrpcRequestContextProvider> requestContextProvider) {
        this.okHttpClientProvider = clientProvider;
        this.baseUrlProvider = baseUrlProvider;
        this.requestContextProvider = requestContextProvider;
    }

    /**
     * The providers are only stored here; they are resolved inside each get() call.
     */
    public static CrpcClientFactory create(
            Provider<OkHttpClient> clientProvider,
            Provider<CrpcClient.BaseUrlProvider> baseUrlProvider,
            Provider<CrpcClient.CrpcRequestContextProvider> requestContextProvider) {
        return new CrpcClientFactory(clientProvider, baseUrlProvider, requestContextProvider);
    }

    @Override
    public final Object get() {
        // All three providers are resolved first; a null client from the module throws
        // NullPointerException.
        return Preconditions.checkNotNullFromProvides(
                NetworkModule.INSTANCE.provideCrpcClient(
                        okHttpClientProvider.get(),
                        baseUrlProvider.get(),
                        requestContextProvider.get()
                )
        );
    }
}
