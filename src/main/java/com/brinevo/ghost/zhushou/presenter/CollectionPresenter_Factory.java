package com.brinevo.ghost.zhushou.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Creates a new CollectionPresenter on each get call, so it is never shared, then injects its members.
 */
public final class CollectionPresenter_Factory implements Factory<CollectionPresenter> {
  private final MembersInjector<CollectionPresenter> membersInjector;

  public CollectionPresenter_Factory(MembersInjector<CollectionPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public CollectionPresenter get() {
    // A new instance each time, so two views never share a presenter's view or subscriptions.
    CollectionPresenter instance = new CollectionPresenter();
    // Member injection runs after the constructor has returned.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<CollectionPresenter> create(MembersInjector<CollectionPresenter> membersInjector) {
    return new CollectionPresenter_Factory(membersInjector);
  }
}
