/*
 * Stand-in for the com.jude:easyrecyclerview library, which no registry here serves: an adapter
 * over a list of items followed by one footer row, which shows the "more" view while more can
 * load (asking OnLoadMoreListener when it is bound), or the "no more" view after stopMore(). The
 * app sets an error footer but never enters an error state, so that view is never shown.
 */
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private static final int TYPE_FOOTER = -1;
    private static final int STATE_MORE = 0;
    private static final int STATE_NO_MORE = 1;

    private final Context mContext;
    private final List<T> mObjects = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private View mMoreView;
    private View mNoMoreView;
    private OnLoadMoreListener mLoadMoreListener;
    private OnItemClickListener mItemClickListener;
    private int mState = STATE_MORE;
    // True once onLoadMore was asked for the current page; addAll or resumeMore clear it.
    private boolean mLoading;

    public RecyclerArrayAdapter(Context context) {
        mContext = context;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    /** Adds a page; an empty one means the end (stopMore), else the footer may ask again. */
    public void addAll(Collection<? extends T> collection) {
        // A null collection throws here; the library takes it as an empty page.
        if (collection.isEmpty()) {
            stopMore();
            return;
        }
        mObjects.addAll(collection);
        mState = STATE_MORE;
        mLoading = false;
        notifyDataSetChanged();
    }

    public void clear() {
        mObjects.clear();
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return mObjects.get(position);
    }

    public int getCount() {
        return mObjects.size();
    }

    public List<T> getAllData() {
        return new ArrayList<>(mObjects);
    }

    public View setMore(@LayoutRes int res, OnLoadMoreListener listener) {
        return setMore(inflate(res), listener);
    }

    public View setMore(View view, OnLoadMoreListener listener) {
        mMoreView = view;
        mLoadMoreListener = listener;
        notifyItemChanged(mObjects.size());
        return view;
    }

    public View setNoMore(@LayoutRes int res) {
        return setNoMore(inflate(res));
    }

    public View setNoMore(View view) {
        mNoMoreView = view;
        notifyItemChanged(mObjects.size());
        return view;
    }

    public View setError(@LayoutRes int res) {
        return setError(inflate(res));
    }

    public View setError(View view) {
        return view;
    }

    public void stopMore() {
        mState = STATE_NO_MORE;
        notifyItemChanged(mObjects.size());
    }

    public void resumeMore() {
        mState = STATE_MORE;
        mLoading = false;
        notifyItemChanged(mObjects.size());
        askMore();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // The footer row is always counted; the library adds one only after a more or no-more view
        // is set.
        return mObjects.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == mObjects.size() ? TYPE_FOOTER : 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            FrameLayout box = new FrameLayout(parent.getContext());
            box.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new BaseViewHolder(box);
        }
        final BaseViewHolder holder = OnCreateViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    mItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (position < mObjects.size()) {
            holder.setData(mObjects.get(position));
            return;
        }
        // The footer row holds the view of the current state.
        FrameLayout box = (FrameLayout) holder.itemView;
        View footer = mState == STATE_MORE ? mMoreView : mNoMoreView;
        box.removeAllViews();
        if (footer != null) {
            if (footer.getParent() != null) {
                ((ViewGroup) footer.getParent()).removeView(footer);
            }
            box.addView(footer);
        }
        askMore();
    }

    // Asks for the next page once, posted so that it runs after the layout that bound the footer.
    private void askMore() {
        if (mState != STATE_MORE || mLoading || mLoadMoreListener == null || mObjects.isEmpty()) {
            return;
        }
        mLoading = true;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mLoadMoreListener.onLoadMore();
            }
        });
    }

    private View inflate(@LayoutRes int res) {
        return LayoutInflater.from(mContext).inflate(res, new FrameLayout(mContext), false);
    }
}
