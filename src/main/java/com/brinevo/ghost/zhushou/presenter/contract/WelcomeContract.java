/*
 * The welcome view's presenter is asked for getWelcomeData. The view receives a list of strings to
 * show, and a separate call to go on to the main screen.
 */
package com.brinevo.ghost.zhushou.presenter.contract;

import com.brinevo.ghost.zhushou.base.BasePresenter;
import com.brinevo.ghost.zhushou.base.BaseView;

import java.util.List;

public interface WelcomeContract {

    interface View extends BaseView {

        void showContent(List<String> data);

        void jumpToMain();
    }

    interface Presenter extends BasePresenter<View> {

        void getWelcomeData();
    }
}
