/*
 * Holds the running Application in a static field set in onCreate and builds the app-wide Dagger
 * AppComponent lazily from it on first request, so getAppComponent must only be called after
 * onCreate has run.
 */
package com.brinevo.ghost.zhushou.app;

import android.app.Application;

import com.brinevo.ghost.zhushou.di.component.AppComponent;
import com.brinevo.ghost.zhushou.di.component.DaggerAppComponent;
import com.brinevo.ghost.zhushou.di.module.AppModule;
import com.brinevo.ghost.zhushou.di.module.HttpModule;

/**
 * 应用入口,持有全局的AppComponent
 */
public class App extends Application {

    private static App instance;
    public static AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static synchronized App getInstance() {
        return instance;
    }

    public static AppComponent getAppComponent() {
        // Built once and then reused, so every caller gets the same singleton graph.
        if (appComponent == null) {
            appComponent = DaggerAppComponent.builder()
                    .appModule(new AppModule(instance))
                    .httpModule(new HttpModule())
                    .build();
        }
        return appComponent;
    }
}
