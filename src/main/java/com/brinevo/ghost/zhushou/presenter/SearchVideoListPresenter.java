/*
 * Logic-free presenter: RxPresenter supplies view and subscription handling, and the Inject
 * constructor lets Dagger create it.
 */
package com.brinevo.ghost.zhushou.presenter;

import com.brinevo.ghost.zhushou.base.BaseView;
import com.brinevo.ghost.zhushou.base.RxPresenter;

import javax.inject.Inject;

/**
 * 搜索列表presenter
 */
public class SearchVideoListPresenter extends RxPresenter<BaseView> {
    @Inject
    public SearchVideoListPresenter() {
    }
}
