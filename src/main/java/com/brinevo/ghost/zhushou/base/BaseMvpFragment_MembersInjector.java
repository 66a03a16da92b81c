/*
 * Fills the presenter field of an MVP fragment for Dagger: injectMembers first runs the injector
 * for the BaseFragment supertype, then sets mPresenter from the provider, so supertype fields are
 * in place before the presenter is set. The static create factory only wraps its two arguments.
 */
package com.brinevo.ghost.zhushou.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseMvpFragment_MembersInjector<T extends BasePresenter>
    implements MembersInjector<BaseMvpFragment<T>> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<T> mPresenterProvider;

  public BaseMvpFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector, Provider<T> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(BaseMvpFragment<T> instance) {
    // A null instance is rejected with NullPointerException before either injection step runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static <T extends BasePresenter> MembersInjector<BaseMvpFragment<T>> create(
      MembersInjector<BaseFragment> supertypeInjector, Provider<T> mPresenterProvider) {
    return new BaseMvpFragment_MembersInjector<T>(supertypeInjector, mPresenterProvider);
  }

}
