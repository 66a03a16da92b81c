/*
 * Binds VideoType items to list rows. Every view type gets a ZuowenViewHolder, which inflates
 * item_zuowen_list and finds its three text views once. setData copies title, msg and description
 * into them unchanged.
 */
package com.brinevo.ghost.zhushou.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.brinevo.ghost.zhushou.R;
import com.brinevo.ghost.zhushou.model.bean.VideoType;

/**
 * 作文列表: a row shows the title, the tags ("|a|b") and the abstract.
 */
public class ZuowenListAdapter extends RecyclerArrayAdapter<VideoType> {

    public ZuowenListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ZuowenViewHolder(parent);
    }

    static class ZuowenViewHolder extends BaseViewHolder<VideoType> {
        TextView tvTitle;
        TextView tvMsg;
        TextView tvDescription;

        ZuowenViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_zuowen_list);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvMsg = itemView.findViewById(R.id.tv_msg);
            tvDescription = itemView.findViewById(R.id.tv_description);
        }

        @Override
        public void setData(VideoType data) {
            tvTitle.setText(data.title);
            // msg is shown as stored; the bar-separated tag string is not split or formatted here.
            tvMsg.setText(data.msg);
            tvDescription.setText(data.description);
        }
    }
}
