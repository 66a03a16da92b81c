/*
 * Shows the saved homework-answer collection read from Realm through RealmHelper. Each
 * ZuoyeDaanCollection row becomes a VideoType and the whole list goes to showContent. getData
 * stores the mode, where 0 means collection and any other value means record, and delAllDatas and
 * getType read that stored mode.
 */
package com.brinevo.ghost.zhushou.presenter;

import com.brinevo.ghost.zhushou.base.RxPresenter;
import com.brinevo.ghost.zhushou.model.bean.VideoType;
import com.brinevo.ghost.zhushou.model.bean.ZuoyeDaanCollection;
import com.brinevo.ghost.zhushou.model.db.RealmHelper;
import com.brinevo.ghost.zhushou.presenter.contract.ZuoyeDaanCollectionContract;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ZuoyeDaanCollectionPresenter extends RxPresenter<ZuoyeDaanCollectionContract.View> implements ZuoyeDaanCollectionContract.Presenter {
    /**
     * Tag string for a refresh of this list; it is not read inside this class.
     */
    public static final String Refresh_ZuoyeCollection_List="Refresh_ZuoyeCollection_List";
    @Inject
    public ZuoyeDaanCollectionPresenter(){

    }
    /**
     * 类型
     * 0 收藏 1 记录
     * */
    int type=0;

    /**
     * With a nonzero type, the call goes to getRecordData, whose body is empty, so the view is not
     * updated at all.
     */
    @Override
    public void getData(int type) {
        this.type=type;
        if (type==0)
            getCollectData();
        else
            getRecordData();
    }
    @Override
    public void getRecordData() {

    }

    @Override
    public void getCollectData() {
        List<ZuoyeDaanCollection> list = RealmHelper.getInstance().getZuoyeDaanCollectionList();
        List<VideoType> videoTypes=new ArrayList<VideoType>();
        for (ZuoyeDaanCollection collection:list){
            VideoType videoType=new VideoType();
            videoType.title=collection.getTitle();
            videoType.pic=collection.getPic();
            videoType.dataId=collection.getId();
            videoType.score=collection.getScore();
            // Unlike the essay list, the air time goes into airTime and not into description.
            videoType.airTime=collection.getAirTime();
            videoTypes.add(videoType);
        }
        mView.showContent(videoTypes);
    }
    @Override
    public void delAllDatas() {
        // Clears the stored collection only in mode 0. The shown list is not reloaded here.
        if (type==0)
            RealmHelper.getInstance().deleteAllZuoyeDaanCollection();
    }

    @Override
    public int getType() {
        return type;
    }

}
