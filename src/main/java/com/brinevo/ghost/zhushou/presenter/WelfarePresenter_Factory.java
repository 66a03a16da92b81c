/*
 * Makes a fresh WelfarePresenter on each get() call with its no-argument constructor, then has the
 * held members injector fill its injected fields before returning it.
 */
package com.brinevo.ghost.zhushou.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class WelfarePresenter_Factory implements Factory<WelfarePresenter> {
  private final MembersInjector<WelfarePresenter> membersInjector;

  public WelfarePresenter_Factory(MembersInjector<WelfarePresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public WelfarePresenter get() {
    WelfarePresenter instance = new WelfarePresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<WelfarePresenter> create(
      MembersInjector<WelfarePresenter> membersInjector) {
    return new WelfarePresenter_Factory(membersInjector);
  }
}
