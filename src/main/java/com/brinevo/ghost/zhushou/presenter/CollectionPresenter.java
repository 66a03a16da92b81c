/*
 * Presenter that reads stored collections through RealmHelper.getInstance() and turns them into
 * VideoType entries for the view. It also clears either the collections or the records, depending
 * on the inherited type.
 */
package com.brinevo.ghost.zhushou.presenter;

import com.brinevo.ghost.zhushou.model.bean.Collection;
import com.brinevo.ghost.zhushou.model.bean.VideoType;
import com.brinevo.ghost.zhushou.model.db.RealmHelper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 收藏和浏览记录: type 0 lists the collected pages, any other type the viewed ones (the records,
 * read as in ZuowenCollectionPresenter).
 */
public class CollectionPresenter extends ZuowenCollectionPresenter {
    @Inject
    public CollectionPresenter(){

    }

    @Override
    public void getCollectData() {
        List<Collection> list = RealmHelper.getInstance().getCollectionList();
        List<VideoType> videoTypes=new ArrayList<VideoType>();
        // An empty store yields an empty list that is still handed to the view; mView must be
        // attached or showContent throws.
        for (Collection collection:list){
            VideoType videoType=new VideoType();
            videoType.title=collection.getTitle();
            videoType.pic=collection.getPic();
            videoType.dataId=collection.getId();
            videoTypes.add(videoType);
        }
        mView.showContent(videoTypes);
    }

    @Override
    public void delAllDatas() {
        // Example: type 1 removes every record and leaves the collections alone; nothing here
        // refreshes the view.
        if (type==0)
            RealmHelper.getInstance().deleteAllCollection();
        else
            RealmHelper.getInstance().deleteAllRecord();
    }
}
