/*
 * Binds VideoInfo items to grid cells. OnCreateViewHolder ignores viewType and always makes a
 * ClassificationViewHolder, which inflates item_classification and finds its image and title views
 * once. setData fills those views for each bound item, with the cover loaded through ImageLoader
 * from data.pic.
 */
package com.brinevo.ghost.zhushou.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.brinevo.ghost.zhushou.R;
import com.brinevo.ghost.zhushou.component.ImageLoader;
import com.brinevo.ghost.zhushou.model.bean.VideoInfo;

/**
 * 作业列表: a grid cell shows the book's cover and name.
 */
public class ClassificationAdapter extends RecyclerArrayAdapter<VideoInfo> {

    public ClassificationAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ClassificationViewHolder(parent);
    }

    /**
     * Keeps the found views in fields, so rebinding a recycled cell skips the findViewById
     * lookups.
     */
    static class ClassificationViewHolder extends BaseViewHolder<VideoInfo> {
        ImageView imgVideo;
        TextView tvTitle;

        ClassificationViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_classification);
            imgVideo = itemView.findViewById(R.id.img_video);
            tvTitle = itemView.findViewById(R.id.tv_title);
        }

        @Override
        public void setData(VideoInfo data) {
            tvTitle.setText(data.title);
            ImageLoader.load(itemView.getContext(), data.pic, imgVideo);
        }
    }
}
