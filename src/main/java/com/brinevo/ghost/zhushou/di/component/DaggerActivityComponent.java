/*
 * Implements ActivityComponent by wiring, once at construction, a provider and a chain of members
 * injectors for each activity type. Builder collects ActivityModule and AppComponent, and build()
 * checks both and calls the private constructor, which runs initialize. For each presenter type,
 * initialize creates a presenter provider, wraps it in a BaseMvpActivity injector that sets
 * mPresenter, and layers delegating injectors for SwipeBackActivity and the concrete activity on
 * top. Each inject overload then runs its stored chain on the given activity, and getActivity
 * reads the cached activity provider.
 */
package com.brinevo.ghost.zhushou.di.component;

import android.app.Activity;

import com.brinevo.ghost.zhushou.base.BaseMvpActivity;
import com.brinevo.ghost.zhushou.base.BaseMvpActivity_MembersInjector;
import com.brinevo.ghost.zhushou.base.SwipeBackActivity;
import com.brinevo.ghost.zhushou.di.module.ActivityModule;
import com.brinevo.ghost.zhushou.di.module.ActivityModule_ProvideActivityFactory;
import com.brinevo.ghost.zhushou.presenter.CollectionPresenter;
import com.brinevo.ghost.zhushou.presenter.CollectionPresenter_Factory;
import com.brinevo.ghost.zhushou.presenter.SearchVideoListPresenter;
import com.brinevo.ghost.zhushou.presenter.SearchVideoListPresenter_Factory;
import com.brinevo.ghost.zhushou.presenter.VideoInfoPresenter;
import com.brinevo.ghost.zhushou.presenter.VideoInfoPresenter_Factory;
import com.brinevo.ghost.zhushou.presenter.VideoListPresenter;
import com.brinevo.ghost.zhushou.presenter.VideoListPresenter_Factory;
import com.brinevo.ghost.zhushou.presenter.WelcomePresenter;
import com.brinevo.ghost.zhushou.presenter.WelcomePresenter_Factory;
import com.brinevo.ghost.zhushou.presenter.WelfarePresenter;
import com.brinevo.ghost.zhushou.presenter.WelfarePresenter_Factory;
import com.brinevo.ghost.zhushou.presenter.ZuowenCollectionPresenter;
import com.brinevo.ghost.zhushou.presenter.ZuowenCollectionPresenter_Factory;
import com.brinevo.ghost.zhushou.presenter.ZuoyeDaanCollectionPresenter;
import com.brinevo.ghost.zhushou.presenter.ZuoyeDaanCollectionPresenter_Factory;
import com.brinevo.ghost.zhushou.ui.activitys.CollectionActivity;
import com.brinevo.ghost.zhushou.ui.activitys.HistoryActivity;
import com.brinevo.ghost.zhushou.ui.activitys.SearchActivity;
import com.brinevo.ghost.zhushou.ui.activitys.VideoInfoActivity;
import com.brinevo.ghost.zhushou.ui.activitys.VideoListActivity;
import com.brinevo.ghost.zhushou.ui.activitys.WelcomeActivity;
import com.brinevo.ghost.zhushou.ui.activitys.WelfareActivity;
import com.brinevo.ghost.zhushou.ui.activitys.ZuowenCollectionActivity;
import com.brinevo.ghost.zhushou.ui.activitys.ZuoyeDaanCollectionActivity;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Wrapped in ScopedProvider, so every getActivity call on this component returns the first
   * Activity the module supplied.
   */
  private Provider<Activity> provideActivityProvider;

  /**
   * Presenter providers are plain factories with no ScopedProvider around them, unlike
   * provideActivityProvider, so this component adds no caching for presenters.
   */
  private Provider<VideoInfoPresenter> videoInfoPresenterProvider;

  /**
   * The numbered fields (baseMvpActivityMembersInjector1 to 7 and
   * swipeBackActivityMembersInjector1 to 6) each belong to one presenter type; the suffix is only
   * a counter, so match them by generic type, not by number.
   */
  private MembersInjector<BaseMvpActivity<VideoInfoPresenter>> baseMvpActivityMembersInjector;

  private MembersInjector<SwipeBackActivity<VideoInfoPresenter>> swipeBackActivityMembersInjector;

  private MembersInjector<VideoInfoActivity> videoInfoActivityMembersInjector;

  private Provider<WelcomePresenter> welcomePresenterProvider;

  /**
   * WelcomeActivity's chain has no SwipeBackActivity step; its injector delegates straight to this
   * one.
   */
  private MembersInjector<BaseMvpActivity<WelcomePresenter>> baseMvpActivityMembersInjector1;

  private MembersInjector<WelcomeActivity> welcomeActivityMembersInjector;

  private Provider<CollectionPresenter> collectionPresenterProvider;

  private MembersInjector<BaseMvpActivity<CollectionPresenter>> baseMvpActivityMembersInjector2;

  private MembersInjector<SwipeBackActivity<CollectionPresenter>>
      swipeBackActivityMembersInjector1;

  private MembersInjector<CollectionActivity> collectionActivityMembersInjector;

  private Provider<ZuowenCollectionPresenter> zuowenCollectionPresenterProvider;

  private MembersInjector<BaseMvpActivity<ZuowenCollectionPresenter>> baseMvpActivityMembersInjector3;

  private MembersInjector<SwipeBackActivity<ZuowenCollectionPresenter>>
      swipeBackActivityMembersInjector2;

  private MembersInjector<ZuowenCollectionActivity> zuowenCollectionActivityMembersInjector;

  private Provider<ZuoyeDaanCollectionPresenter> zuoyeDaanCollectionPresenterProvider;

  private MembersInjector<BaseMvpActivity<ZuoyeDaanCollectionPresenter>>
      baseMvpActivityMembersInjector4;

  private MembersInjector<SwipeBackActivity<ZuoyeDaanCollectionPresenter>>
      swipeBackActivityMembersInjector3;

  private MembersInjector<ZuoyeDaanCollectionActivity> zuoyeDaanCollectionActivityMembersInjector;

  /**
   * Has no presenter fields of its own: it is built from the CollectionPresenter chain, so
   * HistoryActivity receives a CollectionPresenter.
   */
  private MembersInjector<HistoryActivity> historyActivityMembersInjector;

  private Provider<SearchVideoListPresenter> searchVideoListPresenterProvider;

  private MembersInjector<BaseMvpActivity<SearchVideoListPresenter>> baseMvpActivityMembersInjector5;

  private MembersInjector<SwipeBackActivity<SearchVideoListPresenter>>
      swipeBackActivityMembersInjector4;

  private MembersInjector<SearchActivity> searchActivityMembersInjector;

  private Provider<VideoListPresenter> videoListPresenterProvider;

  private MembersInjector<BaseMvpActivity<VideoListPresenter>> baseMvpActivityMembersInjector6;

  private MembersInjector<SwipeBackActivity<VideoListPresenter>> swipeBackActivityMembersInjector5;

  private MembersInjector<VideoListActivity> videoListActivityMembersInjector;

  private Provider<WelfarePresenter> welfarePresenterProvider;

  private MembersInjector<BaseMvpActivity<WelfarePresenter>> baseMvpActivityMembersInjector7;

  private MembersInjector<SwipeBackActivity<WelfarePresenter>> swipeBackActivityMembersInjector6;

  private MembersInjector<WelfareActivity> welfareActivityMembersInjector;

  /**
   * Private so instances come only from Builder.build(), which has already checked that both
   * inputs are set.
   */
  private DaggerActivityComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Callers chain activityModule(...) and appComponent(...) in either order, then call build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters: each create or delegatingTo call captures the field's value at that
   * moment, so a wrapper set up before the injector it wraps would hold null and fail on the first
   * inject.
   */
  private void initialize(final Builder builder) {

    // builder.activityModule is non-null here because build() checked it.
    this.provideActivityProvider =
        ScopedProvider.create(
            ActivityModule_ProvideActivityFactory.create(builder.activityModule));

    // MembersInjectors.noOp() injects nothing, so the presenter's own fields get no injection from
    // this component.
    this.videoInfoPresenterProvider = VideoInfoPresenter_Factory.create(MembersInjectors.noOp());

    // The BaseActivity supertype injector is noOp, so injecting a VideoInfoActivity sets only
    // mPresenter; fields declared in BaseActivity are left untouched.
    this.baseMvpActivityMembersInjector =
        BaseMvpActivity_MembersInjector.create(MembersInjectors.noOp(), videoInfoPresenterProvider);

    // delegatingTo reuses the same injector under a subtype's type, so SwipeBackActivity and
    // VideoInfoActivity add no fields of their own to inject.
    this.swipeBackActivityMembersInjector =
        MembersInjectors.delegatingTo(baseMvpActivityMembersInjector);

    this.videoInfoActivityMembersInjector =
        MembersInjectors.delegatingTo(swipeBackActivityMembersInjector);

    this.welcomePresenterProvider = WelcomePresenter_Factory.create(MembersInjectors.noOp());

    this.baseMvpActivityMembersInjector1 =
        BaseMvpActivity_MembersInjector.create(MembersInjectors.noOp(), welcomePresenterProvider);

    this.welcomeActivityMembersInjector =
        MembersInjectors.delegatingTo(baseMvpActivityMembersInjector1);

    this.collectionPresenterProvider = CollectionPresenter_Factory.create(MembersInjectors.noOp());

    // Same three-step pattern for CollectionPresenter; the swipeBackActivityMembersInjector1 built
    // next is also reused for HistoryActivity.
    this.baseMvpActivityMembersInjector2 =
        BaseMvpActivity_MembersInjector.create(MembersInjectors.noOp(), collectionPresenterProvider);

    this.swipeBackActivityMembersInjector1 =
        MembersInjectors.delegatingTo(baseMvpActivityMembersInjector2);

    this.collectionActivityMembersInjector =
        MembersInjectors.delegatingTo(swipeBackActivityMembersInjector1);

    this.zuowenCollectionPresenterProvider =
        ZuowenCollectionPresenter_Factory.create(MembersInjectors.noOp());

    this.baseMvpActivityMembersInjector3 =
        BaseMvpActivity_MembersInjector.create(
            MembersInjectors.noOp(), zuowenCollectionPresenterProvider);

    this.swipeBackActivityMembersInjector2 =
        MembersInjectors.delegatingTo(baseMvpActivityMembersInjector3);

    this.zuowenCollectionActivityMembersInjector =
        MembersInjectors.delegatingTo(swipeBackActivityMembersInjector2);

    this.zuoyeDaanCollectionPresenterProvider =
        ZuoyeDaanCollectionPresenter_Factory.create(MembersInjectors.noOp());

    this.baseMvpActivityMembersInjector4 =
        BaseMvpActivity_MembersInjector.create(
            MembersInjectors.noOp(), zuoyeDaanCollectionPresenterProvider);

    this.swipeBackActivityMembersInjector3 =
        MembersInjectors.delegatingTo(baseMvpActivityMembersInjector4);

    this.zuoyeDaanCollectionActivityMembersInjector =
        MembersInjectors.delegatingTo(swipeBackActivityMembersInjector3);

    // Must come after swipeBackActivityMembersInjector1 is assigned from the CollectionPresenter
    // provider, since it wraps that field.
    this.historyActivityMembersInjector =
        MembersInjectors.delegatingTo(swipeBackActivityMembersInjector1);

    this.searchVideoListPresenterProvider =
        SearchVideoListPresenter_Factory.create(MembersInjectors.noOp());

    this.baseMvpActivityMembersInjector5 =
        BaseMvpActivity_MembersInjector.create(
            MembersInjectors.noOp(), searchVideoListPresenterProvider);

    this.swipeBackActivityMembersInjector4 =
        MembersInjectors.delegatingTo(baseMvpActivityMembersInjector5);

    this.searchActivityMembersInjector =
        MembersInjectors.delegatingTo(swipeBackActivityMembersInjector4);

    this.videoListPresenterProvider = VideoListPresenter_Factory.create(MembersInjectors.noOp());

    this.baseMvpActivityMembersInjector6 =
        BaseMvpActivity_MembersInjector.create(MembersInjectors.noOp(), videoListPresenterProvider);

    this.swipeBackActivityMembersInjector5 =
        MembersInjectors.delegatingTo(baseMvpActivityMembersInjector6);

    this.videoListActivityMembersInjector =
        MembersInjectors.delegatingTo(swipeBackActivityMembersInjector5);

    this.welfarePresenterProvider = WelfarePresenter_Factory.create(MembersInjectors.noOp());

    this.baseMvpActivityMembersInjector7 =
        BaseMvpActivity_MembersInjector.create(MembersInjectors.noOp(), welfarePresenterProvider);

    this.swipeBackActivityMembersInjector6 =
        MembersInjectors.delegatingTo(baseMvpActivityMembersInjector7);

    // Last link built; once initialize returns, every injector and provider field is non-null.
    this.welfareActivityMembersInjector =
        MembersInjectors.delegatingTo(swipeBackActivityMembersInjector6);
  }

  @Override
  public Activity getActivity() {
    return provideActivityProvider.get();
  }

  @Override
  public void inject(VideoInfoActivity videoInfoActivity) {
    // Runs the full chain: null check, no-op supertype step, then a get() from the
    // VideoInfoPresenter provider into mPresenter.
    videoInfoActivityMembersInjector.injectMembers(videoInfoActivity);
  }

  @Override
  public void inject(WelcomeActivity welcomeActivity) {
    // Same as the other overloads minus the SwipeBackActivity layer; the chain ends in
    // BaseMvpActivity_MembersInjector either way.
    welcomeActivityMembersInjector.injectMembers(welcomeActivity);
  }

  @Override
  public void inject(CollectionActivity collectionActivity) {
    // Calling inject twice on one activity calls the provider again and overwrites mPresenter.
    collectionActivityMembersInjector.injectMembers(collectionActivity);
  }

  @Override
  public void inject(ZuowenCollectionActivity zuowenCollectionActivity) {
    zuowenCollectionActivityMembersInjector.injectMembers(zuowenCollectionActivity);
  }

  @Override
  public void inject(ZuoyeDaanCollectionActivity zuoyeDaanCollectionActivity) {
    zuoyeDaanCollectionActivityMembersInjector.injectMembers(zuoyeDaanCollectionActivity);
  }

  @Override
  public void inject(HistoryActivity historyActivity) {
    historyActivityMembersInjector.injectMembers(historyActivity);
  }

  @Override
  public void inject(SearchActivity searchActivity) {
    searchActivityMembersInjector.injectMembers(searchActivity);
  }

  @Override
  public void inject(VideoListActivity videoListActivity) {
    videoListActivityMembersInjector.injectMembers(videoListActivity);
  }

  @Override
  public void inject(WelfareActivity welfareActivity) {
    // WelfareActivity gets a WelfarePresenter through the BaseMvpActivity, SwipeBackActivity and
    // WelfareActivity chain.
    welfareActivityMembersInjector.injectMembers(welfareActivity);
  }

  /**
   * Collects the two required inputs; each setter rejects null at once with NullPointerException
   * and returns the builder for chaining.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private AppComponent appComponent;

    /**
     * Private so a Builder is only obtained through DaggerActivityComponent.builder().
     */
    private Builder() {}

    /**
     * Checks activityModule before appComponent, so when both are missing the message names
     * activityModule; either one missing throws IllegalStateException.
     */
    public ActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerActivityComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      // A later call replaces the earlier module, so the last non-null value wins.
      this.activityModule = activityModule;
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      if (appComponent == null) {
        throw new NullPointerException("appComponent");
      }
      this.appComponent = appComponent;
      return this;
    }
  }
}
