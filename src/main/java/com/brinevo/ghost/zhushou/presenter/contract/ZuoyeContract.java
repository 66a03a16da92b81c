/*
 * A view that receives one SearchBookInfo or a failure text, with a presenter that declares
 * nothing beyond BasePresenter.
 */
package com.brinevo.ghost.zhushou.presenter.contract;

import com.brinevo.ghost.zhushou.base.BasePresenter;
import com.brinevo.ghost.zhushou.base.BaseView;
import com.brinevo.ghost.zhushou.model.bean.SearchBookInfo;

public interface ZuoyeContract {

    interface View extends BaseView {

        void showContent(SearchBookInfo bookInfo);

        void refreshFaild(String error);
    }

    interface Presenter extends BasePresenter<View> {
    }
}
