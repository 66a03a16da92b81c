/*
 * Builds ZuowenCollectionPresenter objects for the injector. Every get() call constructs a new
 * presenter with the no-argument constructor, then lets the held members injector set its injected
 * fields, so no instance is shared between calls.
 */
package com.brinevo.ghost.zhushou.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class ZuowenCollectionPresenter_Factory
    implements Factory<ZuowenCollectionPresenter> {
  private final MembersInjector<ZuowenCollectionPresenter> membersInjector;

  public ZuowenCollectionPresenter_Factory(
      MembersInjector<ZuowenCollectionPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public ZuowenCollectionPresenter get() {
    ZuowenCollectionPresenter instance = new ZuowenCollectionPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ZuowenCollectionPresenter> create(
      MembersInjector<ZuowenCollectionPresenter> membersInjector) {
    return new ZuowenCollectionPresenter_Factory(membersInjector);
  }
}
