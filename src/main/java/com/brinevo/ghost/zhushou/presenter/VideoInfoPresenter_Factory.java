package com.brinevo.ghost.zhushou.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Creates a new VideoInfoPresenter on each get call, so it is never shared, then injects its members.
 */
public final class VideoInfoPresenter_Factory implements Factory<VideoInfoPresenter> {
  private final MembersInjector<VideoInfoPresenter> membersInjector;

  public VideoInfoPresenter_Factory(MembersInjector<VideoInfoPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public VideoInfoPresenter get() {
    // A new instance per get, so each view owns its own presenter and record logic.
    VideoInfoPresenter instance = new VideoInfoPresenter();
    // Member injection runs after the constructor has returned.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<VideoInfoPresenter> create(MembersInjector<VideoInfoPresenter> membersInjector) {
    return new VideoInfoPresenter_Factory(membersInjector);
  }
}
