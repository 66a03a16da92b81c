/*
 * Makes a fresh ZuoyePresenter on each get() call with its no-argument constructor, then has the
 * held members injector fill its injected fields before returning it.
 */
package com.brinevo.ghost.zhushou.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class ZuoyePresenter_Factory implements Factory<ZuoyePresenter> {
  private final MembersInjector<ZuoyePresenter> membersInjector;

  public ZuoyePresenter_Factory(MembersInjector<ZuoyePresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public ZuoyePresenter get() {
    ZuoyePresenter instance = new ZuoyePresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ZuoyePresenter> create(MembersInjector<ZuoyePresenter> membersInjector) {
    return new ZuoyePresenter_Factory(membersInjector);
  }
}
