package com.app.armada;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@ScopeMetadata(value = "javax.inject.Singleton")
@DaggerGenerated
public final class RequestContextProviderFactory implements Factory {
    /**
     * There are no dependencies, so one lazily created factory is shared by all callers.
     */
    public static RequestContextProviderFactory create() {
        return InstanceHolder.instance;
    }

    @Override
    public final Object get() {
        // The module returns one shared instance; a null result throws NullPointerException.
        return Preconditions.checkNotNullFromProvides(
                NetworkModule.INSTANCE.provideRequestContextProvider()
        );
    }

    static final class InstanceHolder {
        private static final RequestContextProviderFactory instance =
                new RequestContextProviderFactory();
    }
}
