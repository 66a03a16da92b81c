package com.brinevo.ghost.zhushou.presenter.contract;

import com.brinevo.ghost.zhushou.base.BasePresenter;
import com.brinevo.ghost.zhushou.base.BaseView;
import com.brinevo.ghost.zhushou.model.bean.VideoType;

import java.util.List;

public interface ZuoyeDaanCollectionContract {

    interface View extends BaseView {

        void showContent(List<VideoType> list);
    }

    interface Presenter extends BasePresenter<View> {

        void getData(int type);

        void getCollectData();

        void getRecordData();

        void delAllDatas();

        int getType();
    }
}
