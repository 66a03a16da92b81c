/*
 * Logic-free presenter: RxPresenter supplies view and subscription handling, and the Inject
 * constructor lets Dagger build it.
 */
package com.brinevo.ghost.zhushou.presenter;

import com.brinevo.ghost.zhushou.base.BaseView;
import com.brinevo.ghost.zhushou.base.RxPresenter;

import javax.inject.Inject;

/**
 * 福利presenter
 */
public class WelfarePresenter extends RxPresenter<BaseView> {
    @Inject
    public WelfarePresenter() {
    }
}
