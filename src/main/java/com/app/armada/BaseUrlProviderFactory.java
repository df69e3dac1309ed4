package com.app.armada;

import com.stripe.jvmcore.crpcclient.CrpcClient;
import com.stripe.jvmcore.environment.EnvironmentProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@QualifierMetadata(value="com.stripe.jvmcore.dagger.Armada")
@DaggerGenerated
@ScopeMetadata
public final class BaseUrlProviderFactory implements Factory {
    private final Provider<EnvironmentProvider> provider;

    private BaseUrlProviderFactory(Provider<EnvironmentProvider> provider) {
        this.provider = provider;
    }

    public static BaseUrlProviderFactory create(Provider<EnvironmentProvider> provider) {
        return new BaseUrlProviderFactory(provider);
    }

    @Override
    public final Object get() {
        // The environment provider is resolved on each call; a null result from the module throws
        // NullPointerException.
        return (CrpcClient.BaseUrlProvider)
                Preconditions.checkNotNullFromProvides(
                        NetworkModule.INSTANCE.provideBaseUrlProvider(
                                provider.get()
                        )
                );
    }
}
