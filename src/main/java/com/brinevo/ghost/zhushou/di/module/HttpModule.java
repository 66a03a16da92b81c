/*
 * Dagger module that builds Retrofit services: VideoApis against the homework base address and
 * GankApis against the essay base. Each comes from its own Retrofit made by createRetrofit with a
 * Gson converter and an RxJava call adapter.
 */
package com.brinevo.ghost.zhushou.di.module;

import com.brinevo.ghost.zhushou.app.Constants;
import com.brinevo.ghost.zhushou.model.http.api.GankApis;
import com.brinevo.ghost.zhushou.model.http.api.VideoApis;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class HttpModule {

    @Provides
    @Singleton
    public VideoApis provideVideoService() {
        // The slash is appended because Retrofit's baseUrl must end with one; relative paths such
        // as search then resolve under the base.
        return createRetrofit(Constants.homework() + "/").create(VideoApis.class);
    }

    @Provides
    @Singleton
    public GankApis provideGankService() {
        return createRetrofit(Constants.essay() + "/").create(GankApis.class);
    }

    public static Retrofit createRetrofit(String url) {
        return new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }
}
