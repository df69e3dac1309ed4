package com.app.armada;

import com.stripe.jvmcore.crpcclient.CrpcClient;
import com.stripe.proto.api.armada.ArmadaApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Calling get() directly builds a new ArmadaService each time; the singleton scope is recorded
 * only as metadata.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata(value = "javax.inject.Singleton")
public final class ArmadaServiceFactory implements Factory {

    private final Provider<ArmadaApi> armadaApiProvider;
    private final Provider<CrpcClient.CrpcRequestContextProvider> requestContextProvider;

    private ArmadaServiceFactory(
            Provider<ArmadaApi> armadaApiProvider,
            Provider<CrpcClient.CrpcRequestContextProvider> requestContextProvider) {
        this.armadaApiProvider = armadaApiProvider;
        this.requestContextProvider = requestContextProvider;
    }

    /**
     * The providers are stored as given; nothing is resolved until get().
     */
    public static ArmadaServiceFactory create(
            Provider<ArmadaApi> armadaApiProvider,
            Provider<CrpcClient.CrpcRequestContextProvider> requestContextProvider) {
        return new ArmadaServiceFactory(armadaApiProvider, requestContextProvider);
    }

    @Override
    public final Object get() {
        // The API and the context provider are both fetched before the module is called; a null
        // service throws NullPointerException.
        return Preconditions.checkNotNullFromProvides(
                NetworkModule.INSTANCE.provideArmadaService(
                        armadaApiProvider.get(),
                        requestContextProvider.get()
                )
        );
    }
}
