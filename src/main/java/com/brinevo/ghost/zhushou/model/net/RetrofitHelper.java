/*
 * Static shortcut to the app-wide VideoApis, building the AppComponent on first use if needed.
 */
package com.brinevo.ghost.zhushou.model.net;

import com.brinevo.ghost.zhushou.app.App;
import com.brinevo.ghost.zhushou.model.http.api.VideoApis;

public class RetrofitHelper {

    public static VideoApis getVideoApi() {
        return App.getAppComponent().retrofitHelper().getVideoApi();
    }
}
