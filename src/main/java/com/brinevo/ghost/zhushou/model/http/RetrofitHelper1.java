/*
 * Holds the two Retrofit services injected through its constructor, which Dagger calls once
 * through DaggerAppComponent's scoped provider; only the VideoApis service is exposed.
 */
package com.brinevo.ghost.zhushou.model.http;

import com.brinevo.ghost.zhushou.model.http.api.GankApis;
import com.brinevo.ghost.zhushou.model.http.api.VideoApis;

import javax.inject.Inject;

public class RetrofitHelper1 {
    private VideoApis mVideoService;
    private GankApis mGankService;

    @Inject
    public RetrofitHelper1(VideoApis videoApis, GankApis gankApis) {
        this.mVideoService = videoApis;
        this.mGankService = gankApis;
    }

    public VideoApis getVideoApi() {
        return mVideoService;
    }
}
