/*
 * Shows a stored list of pages through CollectionPresenter. onResume asks getData with this
 * screen's type, the presenter answers with VideoType rows through showContent, and those rows are
 * turned into VideoInfo items for ClassificationAdapter. Tapping a row opens VideoInfoActivity,
 * which records the page as viewed. The clear button deletes the stored entries and asks again.
 * HistoryActivity reuses this flow by returning another getType, which picks both the title and
 * the type passed to getData. The static initList and toVideoInfos are helpers that other
 * stored-list screens call too.
 */
package com.brinevo.ghost.zhushou.ui.activitys;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.brinevo.ghost.zhushou.R;
import com.brinevo.ghost.zhushou.base.SwipeBackActivity;
import com.brinevo.ghost.zhushou.model.bean.VideoInfo;
import com.brinevo.ghost.zhushou.model.bean.VideoType;
import com.brinevo.ghost.zhushou.presenter.CollectionPresenter;
import com.brinevo.ghost.zhushou.presenter.contract.ZuowenCollectionContract;
import com.brinevo.ghost.zhushou.ui.adapter.ClassificationAdapter;
import com.brinevo.ghost.zhushou.utils.EventUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏: the collected pages, newest first; HistoryActivity shows the viewed ones.
 */
public class CollectionActivity extends SwipeBackActivity<CollectionPresenter> implements ZuowenCollectionContract.View {
    ClassificationAdapter mAdapter;

    /**
     * 类型
     * 0 收藏 1 记录
     * */
    protected int getType() {
        // Read afresh at each use, so an override reaches the title, the reload after clearing and
        // onResume.
        return 0;
    }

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
        // The title is picked once at setup; the adapter is created inline and kept in mAdapter
        // for showContent and the item clicks.
        initList(this, getType() == 0 ? R.string.video_collection : R.string.video_history,
                mAdapter = new ClassificationAdapter(this), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Delete first, then reload, so the list shows the emptied store rather
                        // than the old rows.
                        mPresenter.delAllDatas();
                        mPresenter.getData(getType());
                    }
                });
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The item is a VideoInfo built by toVideoInfos, so it carries only dataId, title
                // and pic.
                VideoInfoActivity.start(mContext, mAdapter.getItem(position));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every return, since an opened page changes the records and collections.
        mPresenter.getData(getType());
    }

    @Override
    public void showContent(List<VideoType> list) {
        // Clear before adding so each answer replaces the list instead of being appended to it.
        mAdapter.clear();
        mAdapter.addAll(toVideoInfos(list));
    }

    @Override
    public void showError(String msg) {
        EventUtil.showToast(mContext, msg);
    }

    /**
     * Sets up activity_collection_list, the layout of the four stored lists: title, back,
     * clear-all and the list.
     */
    static void initList(final Activity activity, int title, RecyclerArrayAdapter adapter, View.OnClickListener clearAll) {
        ((TextView) activity.findViewById(R.id.title_name)).setText(title);
        activity.findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        // The caller's listener decides what clearing means, so each list clears its own store.
        activity.findViewById(R.id.tv_clear).setOnClickListener(clearAll);
        // The cast needs the recyclerView id in the layout to be an EasyRecyclerView.
        EasyRecyclerView recyclerView = (EasyRecyclerView) activity.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Copies just the three fields that the list rows and VideoInfoActivity.start use. An empty
     * list gives an empty result; a null list throws NullPointerException in the loop.
     */
    static List<VideoInfo> toVideoInfos(List<VideoType> list) {
        List<VideoInfo> videoInfos = new ArrayList<VideoInfo>();
        for (VideoType videoType : list) {
            VideoInfo videoInfo = new VideoInfo();
            videoInfo.dataId = videoType.dataId;
            videoInfo.title = videoType.title;
            videoInfo.pic = videoType.pic;
            videoInfos.add(videoInfo);
        }
        return videoInfos;
    }
}
