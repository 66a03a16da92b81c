/*
 * Rebuilds a VideoInfo from three intent extras, shows its title and image, and right away asks
 * VideoInfoPresenter to insertRecord it. The collect button toggles a Collection row in
 * RealmHelper keyed by dataId. The icon is set only by setCollectState, which queries the database
 * each time instead of keeping a flag, so it follows the stored state after each change.
 */
package com.brinevo.ghost.zhushou.ui.activitys;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.brinevo.ghost.zhushou.R;
import com.brinevo.ghost.zhushou.base.SwipeBackActivity;
import com.brinevo.ghost.zhushou.component.ImageLoader;
import com.brinevo.ghost.zhushou.model.bean.Collection;
import com.brinevo.ghost.zhushou.model.bean.VideoInfo;
import com.brinevo.ghost.zhushou.model.db.RealmHelper;
import com.brinevo.ghost.zhushou.presenter.VideoInfoPresenter;
import com.brinevo.ghost.zhushou.presenter.contract.VideoInfoContract;
import com.brinevo.ghost.zhushou.utils.EventUtil;
import com.brinevo.ghost.zhushou.widget.LVGhost;
import com.brinevo.ghost.zhushou.widget.SwipeViewPager;
import com.brinevo.ghost.zhushou.widget.theme.ColorTextView;

/**
 * 答案单页: one page image; opening it records it in history.
 */
public class VideoInfoActivity extends SwipeBackActivity<VideoInfoPresenter> implements VideoInfoContract.View {
    ImageView ivCollect;
    ImageView img_source;
    ColorTextView mTitleName;
    SmartTabLayout mViewpagertab;
    SwipeViewPager mViewpager;
    LVGhost mLoading;
    RelativeLayout rlCollect;
    LinearLayout ll_again;
    VideoInfo videoInfo;

    /**
     * The extra keys must match those read in initView; screens holding a VideoInfo open the page
     * through this method.
     */
    public static void start(Context context, VideoInfo videoInfo) {
        Intent intent = new Intent(context, VideoInfoActivity.class);
        intent.putExtra("dataId", videoInfo.dataId);
        intent.putExtra("title", videoInfo.title);
        intent.putExtra("pic", videoInfo.pic);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_video_info;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        videoInfo = new VideoInfo();
        videoInfo.dataId = getIntent().getStringExtra("dataId");
        videoInfo.title = getIntent().getStringExtra("title");
        videoInfo.pic = getIntent().getStringExtra("pic");
        mTitleName.setText(videoInfo.title);
        ImageLoader.load(this, videoInfo.pic, img_source);
        // The icon is set from the collection store before the viewed record is inserted.
        setCollectState();
        mPresenter.insertRecord(videoInfo);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_collect:
                // Already collected: remove it by dataId. Otherwise store a new Collection stamped
                // with the current time.
                if (RealmHelper.getInstance().queryCollectionId(videoInfo.dataId)) {
                    RealmHelper.getInstance().deleteCollection(videoInfo.dataId);
                } else {
                    Collection collection = new Collection();
                    collection.setId(videoInfo.dataId);
                    collection.setTitle(videoInfo.title);
                    collection.setPic(videoInfo.pic);
                    collection.setTime(System.currentTimeMillis());
                    RealmHelper.getInstance().insertCollection(collection);
                }
                // Queried again after the write so the icon shows what the store now holds.
                setCollectState();
                break;
            case R.id.ll_again:
                // Retry: loads the same image into img_source again.
                ImageLoader.load(this, videoInfo.pic, img_source);
                break;
        }
    }

    private void setCollectState() {
        ivCollect.setImageResource(RealmHelper.getInstance().queryCollectionId(videoInfo.dataId)
                ? R.drawable.ic_video_collect_on : R.drawable.ic_video_collect_off);
    }

    public void back() {
        finish();
    }

    @Override
    public void showError(String msg) {
        EventUtil.showToast(mContext, msg);
    }
}
