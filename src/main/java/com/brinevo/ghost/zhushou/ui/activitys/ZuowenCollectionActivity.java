/*
 * Lists collected essays from ZuowenCollectionPresenter, using the shared layout set up by
 * CollectionActivity.initList. It loads with type 0 at setup, after a clear, and whenever an
 * EventBus post carries Refresh_ZuowenCollection_List, which ZuowenDetailActivity sends on each
 * collect toggle. Rows are shown as VideoType items just as they arrive, without the conversion
 * that CollectionActivity makes.
 */
package com.brinevo.ghost.zhushou.ui.activitys;

import android.view.View;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.brinevo.ghost.zhushou.R;
import com.brinevo.ghost.zhushou.base.SwipeBackActivity;
import com.brinevo.ghost.zhushou.model.bean.VideoType;
import com.brinevo.ghost.zhushou.presenter.ZuowenCollectionPresenter;
import com.brinevo.ghost.zhushou.presenter.contract.ZuowenCollectionContract;
import com.brinevo.ghost.zhushou.ui.adapter.ZuowenListAdapter;
import com.brinevo.ghost.zhushou.utils.EventUtil;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 作文收藏: the collected essays, newest first.
 */
public class ZuowenCollectionActivity extends SwipeBackActivity<ZuowenCollectionPresenter> implements ZuowenCollectionContract.View {
    ZuowenListAdapter mAdapter;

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
        CollectionActivity.initList(this, R.string.video_zuowen_collection,
                mAdapter = new ZuowenListAdapter(this), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Delete then reload, so the emptied store shows at once.
                        mPresenter.delAllDatas();
                        mPresenter.getData(0);
                    }
                });
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A collected essay keeps its url as id, its source as score and its description
                // as air time.
                VideoType videoType = mAdapter.getItem(position);
                // These go into start's url and dataId slots. ZuowenDetailActivity writes them
                // back into id and score when collecting, so the round trip keeps each value in
                // place.
                ZuowenDetailActivity.start(mContext, videoType.title, videoType.dataId, videoType.score, videoType.description);
            }
        });
        // Registered for the life of the activity, so an essay collected or dropped in the detail
        // screen shows on return.
        EventBus.getDefault().register(this);
        mPresenter.getData(0);
    }

    /**
     * The String payload is ignored; the tag alone triggers a reload with type 0.
     */
    @Subscriber(tag = ZuowenCollectionPresenter.Refresh_ZuowenCollection_List)
    public void refresh(String s) {
        mPresenter.getData(0);
    }

    @Override
    public void showContent(List<VideoType> list) {
        // Clear first so each reload replaces the rows.
        mAdapter.clear();
        mAdapter.addAll(list);
    }

    @Override
    public void showError(String msg) {
        EventUtil.showToast(mContext, msg);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
