/*
 * Shows the stored book collection in a grid list. initView builds the list with
 * CollectionActivity.initList, a ClassificationAdapter and a clear-all action. It then registers
 * this activity on the default EventBus and asks the presenter for data. The presenter answers
 * through showContent, which swaps in the entries converted by CollectionActivity.toVideoInfos, or
 * through showError, which shows a toast. A tap on a cell opens VideoListActivity for that book,
 * and an event with the refresh tag reloads the list.
 */
package com.brinevo.ghost.zhushou.ui.activitys;

import android.view.View;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.brinevo.ghost.zhushou.R;
import com.brinevo.ghost.zhushou.base.SwipeBackActivity;
import com.brinevo.ghost.zhushou.model.bean.VideoInfo;
import com.brinevo.ghost.zhushou.model.bean.VideoType;
import com.brinevo.ghost.zhushou.presenter.ZuoyeDaanCollectionPresenter;
import com.brinevo.ghost.zhushou.presenter.contract.ZuoyeDaanCollectionContract;
import com.brinevo.ghost.zhushou.ui.adapter.ClassificationAdapter;
import com.brinevo.ghost.zhushou.utils.EventUtil;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 作业收藏: the collected books, newest first.
 */
public class ZuoyeDaanCollectionActivity extends SwipeBackActivity<ZuoyeDaanCollectionPresenter> implements ZuoyeDaanCollectionContract.View {
    /**
     * Assigned inside the initList call, so it is set before the clear action, the item listener
     * or showContent can use it.
     */
    ClassificationAdapter mAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_collection_list;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        CollectionActivity.initList(this, R.string.video_zuoye_collection,
                mAdapter = new ClassificationAdapter(this), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletes the stored entries, then reloads page 0 so the emptied state is
                        // shown at once.
                        mPresenter.delAllDatas();
                        mPresenter.getData(0);
                    }
                });
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                VideoInfo videoInfo = mAdapter.getItem(position);
                VideoListActivity.start(mContext, videoInfo.dataId, videoInfo.title, videoInfo.pic);
            }
        });
        // Registered before the first load; this must stay paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        mPresenter.getData(0);
    }

    @Subscriber(tag = ZuoyeDaanCollectionPresenter.Refresh_ZuoyeCollection_List)
    public void refresh(String s) {
        mPresenter.getData(0);
    }

    @Override
    public void showContent(List<VideoType> list) {
        // Clearing first makes every result replace the list rather than append to it.
        mAdapter.clear();
        mAdapter.addAll(CollectionActivity.toVideoInfos(list));
    }

    @Override
    public void showError(String msg) {
        EventUtil.showToast(mContext, msg);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
