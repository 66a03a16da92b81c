/*
 * Activity base that gets its presenter from Dagger. The subclass's initInject fills mPresenter,
 * which is attached before BaseActivity's onCreate sets the layout and calls initView, and
 * detached before the activity is destroyed. Each call to getActivityComponent builds a new
 * component over the shared AppComponent.
 */
package com.brinevo.ghost.zhushou.base;

import android.os.Bundle;

import com.brinevo.ghost.zhushou.app.App;
import com.brinevo.ghost.zhushou.di.component.ActivityComponent;
import com.brinevo.ghost.zhushou.di.component.DaggerActivityComponent;
import com.brinevo.ghost.zhushou.di.module.ActivityModule;

import javax.inject.Inject;

/**
 * 描述:mvp activity基类
 */
public abstract class BaseMvpActivity<T extends BasePresenter> extends BaseActivity implements BaseView {
    @Inject
    protected T mPresenter;

    protected ActivityComponent getActivityComponent() {
        return DaggerActivityComponent.builder()
                .appComponent(App.getAppComponent())
                .activityModule(new ActivityModule(this))
                .build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        initInject();
        if (mPresenter != null)
            mPresenter.attachView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Detaching before super lets the presenter drop the view and its subscriptions while
        // views are still bound.
        if (mPresenter != null)
            mPresenter.detachView();
        super.onDestroy();
    }

    protected abstract void initInject();
}
