/*
 * Dagger factory that builds a RetrofitHelper1 from providers of the video and gank API
 * interfaces.
 */
package com.brinevo.ghost.zhushou.model.http;

import com.brinevo.ghost.zhushou.model.http.api.GankApis;
import com.brinevo.ghost.zhushou.model.http.api.VideoApis;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RetrofitHelper1_Factory implements Factory<RetrofitHelper1> {
  private final Provider<VideoApis> videoApisProvider;

  private final Provider<GankApis> gankApisProvider;

  public RetrofitHelper1_Factory(
      Provider<VideoApis> videoApisProvider, Provider<GankApis> gankApisProvider) {
    this.videoApisProvider = videoApisProvider;
    this.gankApisProvider = gankApisProvider;
  }

  @Override
  public RetrofitHelper1 get() {
    // Every get call pulls both APIs from their providers and builds a new RetrofitHelper1;
    // whether those APIs are shared depends on how the providers are scoped.
    return new RetrofitHelper1(videoApisProvider.get(), gankApisProvider.get());
  }

  public static Factory<RetrofitHelper1> create(
      Provider<VideoApis> videoApisProvider, Provider<GankApis> gankApisProvider) {
    return new RetrofitHelper1_Factory(videoApisProvider, gankApisProvider);
  }
}
