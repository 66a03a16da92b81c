/*
 * Creates VideoListPresenter instances through the dependency injector. Each get() call makes a
 * new presenter with the no-argument constructor and then has the stored members injector fill its
 * injected fields.
 */
package com.brinevo.ghost.zhushou.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class VideoListPresenter_Factory implements Factory<VideoListPresenter> {
  private final MembersInjector<VideoListPresenter> membersInjector;

  public VideoListPresenter_Factory(MembersInjector<VideoListPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public VideoListPresenter get() {
    VideoListPresenter instance = new VideoListPresenter();
    // Fields are injected after the constructor returns, so the constructor itself cannot use
    // them.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<VideoListPresenter> create(
      MembersInjector<VideoListPresenter> membersInjector) {
    return new VideoListPresenter_Factory(membersInjector);
  }
}
