/*
 * Presenter for one answer page that records each viewed page in Realm through
 * RealmHelper.getInstance(), keeping one record per page id and passing a cap of MAX_RECORD.
 */
package com.brinevo.ghost.zhushou.presenter;

import com.brinevo.ghost.zhushou.base.RxPresenter;
import com.brinevo.ghost.zhushou.model.bean.Record;
import com.brinevo.ghost.zhushou.model.bean.VideoInfo;
import com.brinevo.ghost.zhushou.model.db.RealmHelper;
import com.brinevo.ghost.zhushou.presenter.contract.VideoInfoContract;

import javax.inject.Inject;

/**
 * 答案单页
 */
public class VideoInfoPresenter extends RxPresenter<VideoInfoContract.View> implements VideoInfoContract.Presenter {
    /**
     * 浏览记录最多条数
     */
    public static final int MAX_RECORD = 30;

    @Inject
    public VideoInfoPresenter() {

    }

    /**
     * Stores the page as the newest record; an earlier record of the same page is removed first.
     */
    @Override
    public void insertRecord(VideoInfo videoInfo) {
        // Example: viewing page a twice leaves one record of a, stamped with the second view's
        // time.
        if (RealmHelper.getInstance().queryRecordId(videoInfo.dataId))
            RealmHelper.getInstance().deleteRecord(videoInfo.dataId);
        Record record = new Record();
        record.setId(videoInfo.dataId);
        record.setTitle(videoInfo.title);
        record.setPic(videoInfo.pic);
        // Stamped in wall-clock milliseconds at the moment of insertion.
        record.setTime(System.currentTimeMillis());
        RealmHelper.getInstance().insertRecord(record, MAX_RECORD);
    }
}
