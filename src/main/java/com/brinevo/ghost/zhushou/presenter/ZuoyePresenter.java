package com.brinevo.ghost.zhushou.presenter;

import com.brinevo.ghost.zhushou.base.RxPresenter;
import com.brinevo.ghost.zhushou.presenter.contract.ZuoyeContract;

import javax.inject.Inject;

/**
 * 作业: the fragment does its own requests, so the presenter only holds the view.
 */
public class ZuoyePresenter extends RxPresenter<ZuoyeContract.View> implements ZuoyeContract.Presenter {

    /**
     * DaggerFragmentComponent's unscoped factory creates a new one for each fragment.
     */
    @Inject
    public ZuoyePresenter() {
    }
}
