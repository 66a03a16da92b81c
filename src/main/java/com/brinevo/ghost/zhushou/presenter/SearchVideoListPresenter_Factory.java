package com.brinevo.ghost.zhushou.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Creates a new SearchVideoListPresenter on each get call, so it is never shared, then injects its members.
 */
public final class SearchVideoListPresenter_Factory implements Factory<SearchVideoListPresenter> {
  private final MembersInjector<SearchVideoListPresenter> membersInjector;

  public SearchVideoListPresenter_Factory(MembersInjector<SearchVideoListPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public SearchVideoListPresenter get() {
    // A new instance per get, so each view owns its own subscriptions.
    SearchVideoListPresenter instance = new SearchVideoListPresenter();
    // Member injection runs after the constructor has returned.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<SearchVideoListPresenter> create(MembersInjector<SearchVideoListPresenter> membersInjector) {
    return new SearchVideoListPresenter_Factory(membersInjector);
  }
}
