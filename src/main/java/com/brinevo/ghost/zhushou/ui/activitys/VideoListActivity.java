/*
 * Opens for one book from three intent extras, calls VideoListPresenter.onRefresh with the book's
 * dataId, and receives the page image URLs back on EventBus under Refresh_BookAnswerContent. Each
 * URL becomes a row in PageAdapter, and tapping a row opens VideoInfoActivity for that single
 * page. The collect button toggles a ZuoyeDaanCollection for the whole book and posts under
 * ZuoyeDaanCollectionPresenter's refresh tag. The activity stays registered on EventBus from
 * initView until onDestroy.
 */
package com.brinevo.ghost.zhushou.ui.activitys;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.brinevo.ghost.zhushou.R;
import com.brinevo.ghost.zhushou.base.SwipeBackActivity;
import com.brinevo.ghost.zhushou.component.ImageLoader;
import com.brinevo.ghost.zhushou.model.bean.VideoInfo;
import com.brinevo.ghost.zhushou.model.bean.VideoType;
import com.brinevo.ghost.zhushou.model.bean.ZuoyeDaanCollection;
import com.brinevo.ghost.zhushou.model.db.RealmHelper;
import com.brinevo.ghost.zhushou.presenter.VideoListPresenter;
import com.brinevo.ghost.zhushou.presenter.ZuoyeDaanCollectionPresenter;
import com.brinevo.ghost.zhushou.presenter.contract.VideoListContract;
import com.brinevo.ghost.zhushou.utils.EventUtil;
import com.brinevo.ghost.zhushou.widget.theme.ColorTextView;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 答案页列表: the answer pages of one book, one image a row.
 */
public class VideoListActivity extends SwipeBackActivity<VideoListPresenter> implements VideoListContract.View {
    ColorTextView mTitleName;
    RelativeLayout rlCollect;
    ImageView ivCollect;
    EasyRecyclerView mRecyclerView;
    /**
     * Holds page URLs, one per row, in the order showPages delivered them.
     */
    PageAdapter mAdapter;
    /**
     * The book's fields from the intent; collect stores them as they are.
     */
    String dataId;
    String title;
    String pic;

    public static void start(Context context, String dataId, String title, String pic) {
        Intent intent = new Intent(context, VideoListActivity.class);
        intent.putExtra("dataId", dataId);
        intent.putExtra("title", title);
        intent.putExtra("pic", pic);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_video_list;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        dataId = getIntent().getStringExtra("dataId");
        title = getIntent().getStringExtra("title");
        pic = getIntent().getStringExtra("pic");
        mTitleName.setText(title);
        // Registered before onRefresh so that a result the presenter posts finds this subscriber.
        EventBus.getDefault().register(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter = new PageAdapter(this));
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                VideoInfo videoInfo = new VideoInfo();
                // A page has only its URL, so the URL serves as both dataId and pic; that page's
                // history and collection entries are keyed by it.
                videoInfo.dataId = mAdapter.getItem(position);
                videoInfo.pic = mAdapter.getItem(position);
                // Position is zero-based: row 2 of a book titled X gets "X 第3页".
                videoInfo.title = title + " 第" + (position + 1) + "页";
                VideoInfoActivity.start(mContext, videoInfo);
            }
        });
        setCollectState();
        // Loads the pages by the book's dataId; they arrive in showPages.
        mPresenter.onRefresh(dataId);
    }

    /**
     * The image URLs of the book's pages, in order.
     */
    @Subscriber(tag = VideoListPresenter.Refresh_BookAnswerContent)
    public void showPages(List<String> pages) {
        // Clear first so a repeated post replaces the pages rather than doubling them.
        mAdapter.clear();
        mAdapter.addAll(pages);
    }

    public void collect() {
        // The toggle is keyed by the book's dataId, not by a page URL.
        if (RealmHelper.getInstance().queryZuoyeDaanCollectionId(dataId)) {
            RealmHelper.getInstance().deleteZuoyeDaanCollection(dataId);
        } else {
            ZuoyeDaanCollection collection = new ZuoyeDaanCollection();
            collection.setId(dataId);
            collection.setTitle(title);
            collection.setPic(pic);
            collection.setTime(System.currentTimeMillis());
            RealmHelper.getInstance().insertZuoyeDaanCollection(collection);
        }
        setCollectState();
        // The payload is empty; the tag alone tells the book collection list to reload.
        EventBus.getDefault().post("", ZuoyeDaanCollectionPresenter.Refresh_ZuoyeCollection_List);
    }

    private void setCollectState() {
        ivCollect.setImageResource(RealmHelper.getInstance().queryZuoyeDaanCollectionId(dataId)
                ? R.drawable.ic_video_collect_on : R.drawable.ic_video_collect_off);
    }

    public void back() {
        finish();
    }

    // The pages come on EventBus (showPages); the presenter calls these only from its unused
    // keyword search.
    @Override
    public void showContent(List<VideoType> list) {
    }

    @Override
    public void showMoreContent(List<VideoType> list) {
    }

    @Override
    public void refreshFaild(String msg) {
        // A failure text from the presenter is shown as a toast, the same way as showError.
        EventUtil.showToast(mContext, msg);
    }

    @Override
    public void showError(String msg) {
        EventUtil.showToast(mContext, msg);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no page event reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    static class PageAdapter extends RecyclerArrayAdapter<String> {

        PageAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            // The cast in setData needs item_video_page's root view to be an ImageView.
            return new BaseViewHolder<String>(parent, R.layout.item_video_page) {
                @Override
                public void setData(String data) {
                    // Each bind loads the row's URL into the recycled view.
                    ImageLoader.load(itemView.getContext(), data, (ImageView) itemView);
                }
            };
        }
    }
}
