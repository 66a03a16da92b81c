/*
 * Reads saved items from the local Realm store through RealmHelper and shows them as a list. In
 * collection mode it reads ZuowenCollection rows, and in record mode it reads Record rows. Both
 * are copied into VideoType objects and passed to the view's showContent. getData remembers the
 * mode in type, and delAllDatas and getType then act on it.
 */
package com.brinevo.ghost.zhushou.presenter;

import com.brinevo.ghost.zhushou.base.RxPresenter;
import com.brinevo.ghost.zhushou.model.bean.Record;
import com.brinevo.ghost.zhushou.model.bean.VideoType;
import com.brinevo.ghost.zhushou.model.bean.ZuowenCollection;
import com.brinevo.ghost.zhushou.model.db.RealmHelper;
import com.brinevo.ghost.zhushou.presenter.contract.ZuowenCollectionContract;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 收藏作文
 */

public class ZuowenCollectionPresenter extends RxPresenter<ZuowenCollectionContract.View> implements ZuowenCollectionContract.Presenter {
    /**
     * Tag string for a refresh of this list; it is not read anywhere in this class.
     */
    public static final String Refresh_ZuowenCollection_List="Refresh_ZuowenCollection_List";
    @Inject
    public ZuowenCollectionPresenter(){

    }
    /**
     * 类型
     * 0 收藏 1 记录
     * */
    int type=0;
    /**
     * Any type other than 0 picks record mode, so a value of 2 loads records as 1 does.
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
    public void getCollectData() {

        List<ZuowenCollection> list = RealmHelper.getInstance().getZuowenCollectionList();
        List<VideoType> videoTypes=new ArrayList<VideoType>();
        for (ZuowenCollection collection:list){
            VideoType videoType=new VideoType();
            videoType.title=collection.getTitle();
            videoType.pic=collection.getPic();
            videoType.dataId=collection.getId();
            videoType.score=collection.getScore();
            // For collections the air time is shown as the description; records below set neither
            // score nor description.
            videoType.description=collection.getAirTime();
            videoTypes.add(videoType);
        }
        mView.showContent(videoTypes);
    }
    @Override
    public void delAllDatas() {
        // Deletes only in collection mode, and in record mode it does nothing. It does not reload
        // the view, so the caller must call getData again to show the empty list.
        if (type==0)
            RealmHelper.getInstance().deleteAllZuowenCollection();
    }

    @Override
    public void getRecordData() {
        List<Record> list = RealmHelper.getInstance().getRecordList();
        List<VideoType> videoTypes=new ArrayList<VideoType>();
        for (Record record:list){
            VideoType videoType=new VideoType();
            videoType.title=record.getTitle();
            videoType.pic=record.getPic();
            videoType.dataId=record.getId();
            videoTypes.add(videoType);
        }
        mView.showContent(videoTypes);
    }

    @Override
    public int getType() {
        return type;
    }
}
