package com.app.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata(value="javax.inject.Singleton")
public final class AppServiceFactory implements Factory {
    /**
     * One shared factory; the holder class creates it on the first call.
     */
    public static AppServiceFactory getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public final Object get() {
        // Each call builds a new AppService; this factory caches nothing.
        return new AppService();
    }

    static final class InstanceHolder {
        private static final AppServiceFactory instance = new AppServiceFactory();
    }
}
