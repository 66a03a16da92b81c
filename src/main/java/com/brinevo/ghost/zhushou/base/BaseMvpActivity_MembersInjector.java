/*
 * Fills the presenter field of an MVP activity for Dagger: injectMembers first runs the injector
 * for the BaseActivity supertype, then sets mPresenter from the provider, so supertype fields are
 * in place before the presenter is set. The static create factory only wraps its two arguments.
 */
package com.brinevo.ghost.zhushou.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseMvpActivity_MembersInjector<T extends BasePresenter>
    implements MembersInjector<BaseMvpActivity<T>> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<T> mPresenterProvider;

  public BaseMvpActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector, Provider<T> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(BaseMvpActivity<T> instance) {
    // A null instance is rejected with NullPointerException before either injection step runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static <T extends BasePresenter> MembersInjector<BaseMvpActivity<T>> create(
      MembersInjector<BaseActivity> supertypeInjector, Provider<T> mPresenterProvider) {
    return new BaseMvpActivity_MembersInjector<T>(supertypeInjector, mPresenterProvider);
  }

}
