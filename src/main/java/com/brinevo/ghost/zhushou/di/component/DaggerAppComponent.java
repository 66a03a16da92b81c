/*
 * Dagger's app-level graph. The Builder requires an AppModule and falls back to a new HttpModule,
 * then initialize wraps each provider in ScopedProvider, which calls the underlying factory on the
 * first get and returns that cached object afterwards. The accessor methods read straight from
 * these providers, so repeated calls to getContext, getDataManager, retrofitHelper or realmHelper
 * each return one instance. The HTTP services are reached only through the RetrofitHelper1
 * provider.
 */
package com.brinevo.ghost.zhushou.di.component;

import com.brinevo.ghost.zhushou.app.App;
import com.brinevo.ghost.zhushou.di.module.AppModule;
import com.brinevo.ghost.zhushou.di.module.HttpModule;
import com.brinevo.ghost.zhushou.model.DataManager;
import com.brinevo.ghost.zhushou.model.db.RealmHelper;
import com.brinevo.ghost.zhushou.model.db.RealmHelper_Factory;
import com.brinevo.ghost.zhushou.model.http.RetrofitHelper1;
import com.brinevo.ghost.zhushou.model.http.RetrofitHelper1_Factory;
import com.brinevo.ghost.zhushou.model.http.api.GankApis;
import com.brinevo.ghost.zhushou.model.http.api.VideoApis;

import dagger.internal.Factory;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * Singleton graph: every provider is scoped, so each object is made once for the app.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<App> provideApplicationContextProvider;

  private Provider<DataManager> provideDataManagerProvider;

  private Provider<VideoApis> provideVideoServiceProvider;

  private Provider<GankApis> provideGankServiceProvider;

  private Provider<RetrofitHelper1> retrofitHelper1Provider;

  private Provider<RealmHelper> realmHelperProvider;

  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Example: the first getContext call runs appModule.provideApplicationContext; later calls
    // return that same App without calling the module.
    this.provideApplicationContextProvider = ScopedProvider.create(new Factory<App>() {
      @Override
      public App get() {
        // The anonymous factories read builder.appModule and builder.httpModule at get time, so
        // the modules are touched only on first use.
        return builder.appModule.provideApplicationContext();
      }
    });

    this.provideDataManagerProvider = ScopedProvider.create(new Factory<DataManager>() {
      @Override
      public DataManager get() {
        return builder.appModule.provideDataManager();
      }
    });

    this.provideVideoServiceProvider = ScopedProvider.create(new Factory<VideoApis>() {
      @Override
      public VideoApis get() {
        return builder.httpModule.provideVideoService();
      }
    });

    this.provideGankServiceProvider = ScopedProvider.create(new Factory<GankApis>() {
      @Override
      public GankApis get() {
        return builder.httpModule.provideGankService();
      }
    });

    // This must come after the video and gank providers are assigned, since the factory captures
    // those provider references now; moving it earlier would hand it null fields.
    this.retrofitHelper1Provider =
        ScopedProvider.create(
            RetrofitHelper1_Factory.create(provideVideoServiceProvider, provideGankServiceProvider));

    this.realmHelperProvider = ScopedProvider.create(RealmHelper_Factory.create());
  }

  @Override
  public App getContext() {
    return provideApplicationContextProvider.get();
  }

  @Override
  public DataManager getDataManager() {
    return provideDataManagerProvider.get();
  }

  @Override
  public RetrofitHelper1 retrofitHelper() {
    return retrofitHelper1Provider.get();
  }

  @Override
  public RealmHelper realmHelper() {
    return realmHelperProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;

    private HttpModule httpModule;

    private Builder() {}

    public AppComponent build() {
      // There is no default because AppModule needs the App instance.
      if (appModule == null) {
        throw new IllegalStateException("appModule must be set");
      }
      // HttpModule has a no-argument constructor, so one is made when none was given.
      if (httpModule == null) {
        this.httpModule = new HttpModule();
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // Nulls are refused when set, so build only ever sees a missing module, never a null one.
      if (appModule == null) {
        throw new NullPointerException("appModule");
      }
      this.appModule = appModule;
      return this;
    }

    public Builder httpModule(HttpModule httpModule) {
      if (httpModule == null) {
        throw new NullPointerException("httpModule");
      }
      this.httpModule = httpModule;
      return this;
    }
  }
}
