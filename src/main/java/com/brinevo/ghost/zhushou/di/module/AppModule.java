/*
 * Dagger module supplying the App given to its constructor and a newly made DataManager; both
 * carry Singleton, and DaggerAppComponent caches each, so provideDataManager runs at most once per
 * component.
 */
package com.brinevo.ghost.zhushou.di.module;

import com.brinevo.ghost.zhushou.app.App;
import com.brinevo.ghost.zhushou.model.DataManager;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

@Module
public class AppModule {
    private final App application;

    public AppModule(App application) {
        this.application = application;
    }

    @Provides
    @Singleton
    public App provideApplicationContext() {
        return application;
    }

    @Provides
    @Singleton
    public DataManager provideDataManager() {
        return new DataManager();
    }
}
