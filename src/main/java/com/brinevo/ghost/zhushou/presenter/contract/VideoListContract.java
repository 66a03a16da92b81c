/*
 * Pairs a list view with its presenter. onRefresh starts a load from an id and loadMore continues
 * it. Results come back as VideoType lists through showContent or showMoreContent, or as a failure
 * text through refreshFaild.
 */
package com.brinevo.ghost.zhushou.presenter.contract;

import com.brinevo.ghost.zhushou.base.BasePresenter;
import com.brinevo.ghost.zhushou.base.BaseView;
import com.brinevo.ghost.zhushou.model.bean.VideoType;

import java.util.List;

public interface VideoListContract {

    interface View extends BaseView {

        void refreshFaild(String msg);

        void showContent(List<VideoType> list);

        void showMoreContent(List<VideoType> list);
    }

    interface Presenter extends BasePresenter<View> {

        void onRefresh(String id);

        void loadMore();
    }
}
