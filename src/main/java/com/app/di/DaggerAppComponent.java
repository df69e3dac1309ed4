/*
 * Implements AppComponent in dagger's style. Each service has a DoubleCheck provider, which builds
 * the object on the first get() and returns that same object on every later call. A component is
 * only obtained through create, and each create makes a fresh set of providers, so each singleton
 * is shared within one component, not across components.
 */
package com.app.di;

import com.app.services.CoreService;
import com.app.services.DataService;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * The AppComponent as dagger would generate it: each singleton is made once, on first request.
 */
public final class DaggerAppComponent implements AppComponent {
    private final Provider<AppService> appServiceProvider =
            DoubleCheck.provider(AppServiceFactory.getInstance());
    private final Provider<CoreService> coreServiceProvider = DoubleCheck.provider(CoreService::new);
    private final Provider<DataService> dataServiceProvider = DoubleCheck.provider(DataService::new);
    private final Provider<Object> objectProvider = DoubleCheck.provider(Object::new);

    private DaggerAppComponent() {
    }

    public static AppComponent create() {
        return new DaggerAppComponent();
    }

    @Override
    public CoreService provideCoreService() {
        return coreServiceProvider.get();
    }

    @Override
    public Object provideObject() {
        return objectProvider.get();
    }

    @Override
    public AppService provideAppService() {
        return appServiceProvider.get();
    }

    @Override
    public DataService provideDataService() {
        return dataServiceProvider.get();
    }
}
