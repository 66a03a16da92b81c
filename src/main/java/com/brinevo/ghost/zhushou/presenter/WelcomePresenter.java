/*
 * Presenter for the welcome screen. The countdown waits 2200 ms and then tells the view to go to
 * the main screen. getWelcomeData has an empty body, and getImgData returns a new empty list each
 * time.
 */
package com.brinevo.ghost.zhushou.presenter;

import com.brinevo.ghost.zhushou.base.RxPresenter;
import com.brinevo.ghost.zhushou.presenter.contract.WelcomeContract;
import com.brinevo.ghost.zhushou.utils.RxUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Action1;

/**
 * mvp 欢迎页Presenter
 */

public class WelcomePresenter extends RxPresenter<WelcomeContract.View> implements WelcomeContract.Presenter {

    /**
     * Delay in milliseconds before jumpToMain runs, so 2200 means 2.2 s.
     */
    private static final int COUNT_DOWN_TIME = 2200;

    @Inject
    public WelcomePresenter(){

    }
    @Override
    public void getWelcomeData() {
    }

    private List<String> getImgData(){
        return new ArrayList<>();
    }
    private void startCountDown(){
        // The timer emits a single value once the delay has passed, and the handler ignores that
        // value. The subscription is handed to addSubscribe.
        addSubscribe(Observable.timer(COUNT_DOWN_TIME, TimeUnit.MILLISECONDS).
                compose(RxUtil.<Long>rxSchedulerHelper())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        mView.jumpToMain();
                    }
                }));
    }
}
