package com.app.di;

import com.app.services.CoreService;
import com.app.services.DataService;

import dagger.Component;

import javax.inject.Singleton;

/**
 * Singleton-scoped component; each method exposes one object from the graph.
 */
@Component(modules = {Object.class})
@Singleton
public interface AppComponent {
    CoreService provideCoreService();

    Object provideObject();
    AppService provideAppService();
    DataService provideDataService();
}
