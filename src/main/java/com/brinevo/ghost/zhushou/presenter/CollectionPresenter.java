package com.brinevo.ghost.zhushou.presenter;

import com.brinevo.ghost.zhushou.base.RxPresenter;
import com.brinevo.ghost.zhushou.model.bean.Collection;
import com.brinevo.ghost.zhushou.model.bean.Record;
import com.brinevo.ghost.zhushou.model.bean.VideoType;
import com.brinevo.ghost.zhushou.model.db.RealmHelper;
import com.brinevo.ghost.zhushou.presenter.contract.CollectionContract;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 收藏和浏览记录
 */
public class CollectionPresenter extends RxPresenter<CollectionContract.View> implements CollectionContract.Presenter {
    @Inject
    public CollectionPresenter(){

    }
    /**
     * 类型
     * 0 收藏 1 记录
     * */
    int type=0;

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
        List<Collection> list = RealmHelper.getInstance().getCollectionList();
        List<VideoType> videoTypes=new ArrayList<VideoType>();
        for (Collection collection:list){
            VideoType videoType=new VideoType();
            videoType.title=collection.realmGet$title();
            videoType.pic=collection.realmGet$pic();
            videoType.dataId=collection.getId();
            videoTypes.add(videoType);
        }
        mView.showContent(videoTypes);
    }

    @Override
    public void getRecordData() {
        List<Record> list = RealmHelper.getInstance().getRecordList();
        List<VideoType> videoTypes=new ArrayList<VideoType>();
        for (Record record:list){
            VideoType videoType=new VideoType();
            videoType.title=record.realmGet$title();
            videoType.pic=record.realmGet$pic();
            videoType.dataId=record.getId();
            videoTypes.add(videoType);
        }
        mView.showContent(videoTypes);
    }

    @Override
    public void delAllDatas() {
        if (type==0)
            RealmHelper.getInstance().deleteAllCollection();
        else
            RealmHelper.getInstance().deleteAllRecord();
    }

    @Override
    public int getType() {
        return type;
    }
}
