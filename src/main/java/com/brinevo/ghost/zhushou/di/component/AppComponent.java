/*
 * Application-wide singleton Dagger component built from AppModule and HttpModule; it exposes the
 * app, data manager, Retrofit and Realm helpers so that dependent components such as
 * ActivityComponent can draw on them.
 */
package com.brinevo.ghost.zhushou.di.component;

import com.brinevo.ghost.zhushou.app.App;
import com.brinevo.ghost.zhushou.di.module.AppModule;
import com.brinevo.ghost.zhushou.di.module.HttpModule;
import com.brinevo.ghost.zhushou.model.DataManager;
import com.brinevo.ghost.zhushou.model.db.RealmHelper;
import com.brinevo.ghost.zhushou.model.http.RetrofitHelper1;

import dagger.Component;

import javax.inject.Singleton;

@Component(modules = {AppModule.class, HttpModule.class})
@Singleton
public interface AppComponent {
    //提供Application的上下文
    App getContext();

    //提供数据中心
    DataManager getDataManager();

    //提供RetrofitHelper
    RetrofitHelper1 retrofitHelper();

    //提供Realm管理者
    RealmHelper realmHelper();
}
