package com.app.armada;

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
    private final Provider<EnvironmentProvider> environmentProvider;

    private BaseUrlProviderFactory(Provider<EnvironmentProvider> environmentProvider) {
        this.environmentProvider = environmentProvider;
    }

    public static BaseUrlProviderFactory create(Provider<EnvironmentProvider> environmentProvider) {
        return new BaseUrlProviderFactory(environmentProvider);
    }

    @Override
    public final Object get() {
        // The environment provider is resolved on each call; a null result from the module throws
        // NullPointerException.
        return Preconditions.checkNotNullFromProvides(
                NetworkModule.INSTANCE.provideBaseUrlProvider(
                        environmentProvider.get()
                )
        );
    }
}
