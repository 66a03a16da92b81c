/*
 * Retrofit service whose search call issues GET search with keyword and pnum as query parameters
 * and emits a VideoRes through an Observable.
 */
package com.brinevo.ghost.zhushou.model.http.api;

import com.brinevo.ghost.zhushou.model.bean.VideoRes;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

public interface VideoApis {

    /**
     * 按关键字搜索
     */
    @GET("search")
    Observable<VideoRes> getVideoListByKeyWord(@Query("keyword") String keyword, @Query("pnum") String pnum);
}
