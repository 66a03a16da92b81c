/*
 * Fragment base that injects and attaches its presenter in onCreateView before BaseFragment
 * inflates and calls initView and initEvent, and detaches it in onDestroyView.
 */
package com.brinevo.ghost.zhushou.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brinevo.ghost.zhushou.app.App;
import com.brinevo.ghost.zhushou.di.component.DaggerFragmentComponent;
import com.brinevo.ghost.zhushou.di.component.FragmentComponent;

import javax.inject.Inject;

/**
 * 描述:mvp fragment基类
 */
public abstract class BaseMvpFragment<T extends BasePresenter> extends BaseFragment implements BaseView {
    @Inject
    protected T mPresenter;

    /**
     * A fresh component is built on each call, over the shared AppComponent.
     */
    protected FragmentComponent getFragmentComponent() {
        return DaggerFragmentComponent.builder()
                .appComponent(App.getAppComponent())
                .build();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // There is no null check here, so initInject must set mPresenter or the next line throws
        // NullPointerException.
        initInject();
        mPresenter.attachView(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        mPresenter.detachView();
        super.onDestroyView();
    }

    protected abstract void initInject();
}
