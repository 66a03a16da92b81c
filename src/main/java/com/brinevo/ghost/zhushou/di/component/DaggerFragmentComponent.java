/*
 * Dagger fragment graph whose inject fills ZuoyeFragment's presenter. The fragment injector
 * delegates to the BaseMvpFragment injector, which sets mPresenter from a ZuoyePresenter provider.
 * That provider is not wrapped in ScopedProvider, so the component keeps no single presenter. The
 * Builder refuses to build without an AppComponent.
 */
package com.brinevo.ghost.zhushou.di.component;

import com.brinevo.ghost.zhushou.base.BaseMvpFragment;
import com.brinevo.ghost.zhushou.base.BaseMvpFragment_MembersInjector;
import com.brinevo.ghost.zhushou.presenter.ZuoyePresenter;
import com.brinevo.ghost.zhushou.presenter.ZuoyePresenter_Factory;
import com.brinevo.ghost.zhushou.ui.fragments.ZuoyeFragment;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerFragmentComponent implements FragmentComponent {
  private Provider<ZuoyePresenter> zuoyePresenterProvider;

  private MembersInjector<BaseMvpFragment<ZuoyePresenter>> baseMvpFragmentMembersInjector;

  private MembersInjector<ZuoyeFragment> zuoyeFragmentMembersInjector;

  private DaggerFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // noOp is used because neither ZuoyePresenter nor RxPresenter declares injected fields, so
    // nothing more is set after construction.
    this.zuoyePresenterProvider = ZuoyePresenter_Factory.create(MembersInjectors.noOp());

    this.baseMvpFragmentMembersInjector =
        BaseMvpFragment_MembersInjector.create(MembersInjectors.noOp(), zuoyePresenterProvider);

    // Delegating reuses the base injector, so injecting a ZuoyeFragment sets the inherited
    // mPresenter.
    this.zuoyeFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseMvpFragmentMembersInjector);
  }

  @Override
  public void inject(ZuoyeFragment zuoyeFragment) {
    zuoyeFragmentMembersInjector.injectMembers(zuoyeFragment);
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public FragmentComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerFragmentComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      // Null is rejected here, so build's check only catches a missing call.
      if (appComponent == null) {
        throw new NullPointerException("appComponent");
      }
      this.appComponent = appComponent;
      return this;
    }
  }
}
