package com.app.armada;

import com.stripe.jvmcore.crpcclient.CrpcClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata(value="com.stripe.jvmcore.dagger.Armada")
@ScopeMetadata(value="javax.inject.Singleton")
public final class ArmadaApiFactory implements Factory {
    private final Provider<CrpcClient> clientProvider;

    private ArmadaApiFactory(Provider<CrpcClient> clientProvider) {
        this.clientProvider = clientProvider;
    }

    /**
     * The client provider is stored and resolved on each get().
     */
    public static ArmadaApiFactory create(Provider<CrpcClient> clientProvider) {
        return new ArmadaApiFactory(clientProvider);
    }

    @Override
    public final Object get() {
        // Goes through the module's reflective lookup; a null ArmadaApi throws
        // NullPointerException.
        return Preconditions.checkNotNullFromProvides(
                NetworkModule.INSTANCE.provideArmadaApi(clientProvider.get())
        );
    }
}
