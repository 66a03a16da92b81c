/*
 * Supplies ZuoyeDaanCollectionPresenter objects for the injector. Each get() call creates a new
 * one with the no-argument constructor and then passes it to the stored members injector, which
 * sets its injected fields before it is returned.
 */
package com.brinevo.ghost.zhushou.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class ZuoyeDaanCollectionPresenter_Factory
    implements Factory<ZuoyeDaanCollectionPresenter> {
  private final MembersInjector<ZuoyeDaanCollectionPresenter> membersInjector;

  public ZuoyeDaanCollectionPresenter_Factory(
      MembersInjector<ZuoyeDaanCollectionPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public ZuoyeDaanCollectionPresenter get() {
    ZuoyeDaanCollectionPresenter instance = new ZuoyeDaanCollectionPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ZuoyeDaanCollectionPresenter> create(
      MembersInjector<ZuoyeDaanCollectionPresenter> membersInjector) {
    return new ZuoyeDaanCollectionPresenter_Factory(membersInjector);
  }
}
