/*
 * Makes a fresh WelcomePresenter on each get() call with the no-argument constructor, then has the
 * held members injector fill its injected fields before returning it.
 */
package com.brinevo.ghost.zhushou.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class WelcomePresenter_Factory implements Factory<WelcomePresenter> {
  private final MembersInjector<WelcomePresenter> membersInjector;

  public WelcomePresenter_Factory(MembersInjector<WelcomePresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public WelcomePresenter get() {
    WelcomePresenter instance = new WelcomePresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<WelcomePresenter> create(
      MembersInjector<WelcomePresenter> membersInjector) {
    return new WelcomePresenter_Factory(membersInjector);
  }
}
