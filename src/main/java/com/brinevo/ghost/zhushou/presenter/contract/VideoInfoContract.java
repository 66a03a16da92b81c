/*
 * Links the single-page view, which needs only the base view calls, to a presenter whose one call,
 * insertRecord, takes the VideoInfo opened.
 */
package com.brinevo.ghost.zhushou.presenter.contract;

import com.brinevo.ghost.zhushou.base.BasePresenter;
import com.brinevo.ghost.zhushou.base.BaseView;
import com.brinevo.ghost.zhushou.model.bean.VideoInfo;

public interface VideoInfoContract {

    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter<View> {
        void insertRecord(VideoInfo videoInfo);
    }
}
