/*
 * Presenter base that holds the attached view and gathers Rx subscriptions in one
 * CompositeSubscription created on the first add; detachView clears the view and unsubscribes them
 * all together.
 */
package com.brinevo.ghost.zhushou.base;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 描述:基于Rx的Presenter封装,控制订阅的生命周期
 */
public class RxPresenter<T extends BaseView> implements BasePresenter<T> {
    protected T mView;
    protected CompositeSubscription mCompositeSubscription;

    protected void unSubscribe() {
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
    }

    protected void addSubscribe(Subscription subscription) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void attachView(T view) {
        // mView is null before attach and after detach, so callbacks that reach the view must run
        // only in between.
        this.mView = view;
    }

    @Override
    public void detachView() {
        this.mView = null;
        unSubscribe();
    }
}
