/*
 * Stand-in for the com.jude:easyrecyclerview library, which no registry here serves: only the
 * members the app calls, built on the support RecyclerView and SwipeRefreshLayout. A FrameLayout
 * showing one of: the list (inside a SwipeRefreshLayout), a progress spinner, or an error view.
 */
package com.jude.easyrecyclerview;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class EasyRecyclerView extends FrameLayout {
    private SwipeRefreshLayout mPtrLayout;
    private RecyclerView mRecycler;
    private ProgressBar mProgress;
    private FrameLayout mError;

    // Any change of the adapter's data (not of its footer) shows the list.
    private final RecyclerView.AdapterDataObserver mObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            showRecycler();
        }
    };

    public EasyRecyclerView(Context context) {
        this(context, null);
    }

    /**
     * The attrs go only to FrameLayout, so XML attributes of the real view, such as
     * layout_progress, layout_error or the recycler padding, are ignored here, and the children
     * are built in code.
     */
    public EasyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecycler = new RecyclerView(context);
        mPtrLayout = new SwipeRefreshLayout(context);
        mPtrLayout.setEnabled(false);
        mPtrLayout.addView(mRecycler, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mPtrLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mProgress = new ProgressBar(context);
        addView(mProgress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mError = new FrameLayout(context);
        addView(mError, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showRecycler();
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        if (mRecycler.getAdapter() != null) {
            mRecycler.getAdapter().unregisterAdapterDataObserver(mObserver);
        }
        mRecycler.setAdapter(adapter);
        adapter.registerAdapterDataObserver(mObserver);
        showRecycler();
    }

    public void setAdapterWithProgress(RecyclerView.Adapter adapter) {
        setAdapter(adapter);
        showProgress();
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            // The footer of a RecyclerArrayAdapter (its last position) takes a whole row.
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    RecyclerView.Adapter adapter = mRecycler.getAdapter();
                    boolean footer = adapter instanceof RecyclerArrayAdapter && position == adapter.getItemCount() - 1;
                    return footer ? grid.getSpanCount() : 1;
                }
            });
        }
        mRecycler.setLayoutManager(manager);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        mRecycler.addItemDecoration(decoration);
    }

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        mPtrLayout.setEnabled(true);
        mPtrLayout.setOnRefreshListener(listener);
    }

    public void setErrorView(@LayoutRes int layout) {
        mError.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layout, mError);
    }

    public View getErrorView() {
        return mError.getChildAt(0);
    }

    public View getProgressView() {
        return mProgress;
    }

    public void showProgress() {
        show(mProgress);
    }

    public void showError() {
        show(mError);
    }

    private void showRecycler() {
        show(mPtrLayout);
        mPtrLayout.setRefreshing(false);
    }

    private void show(View view) {
        mPtrLayout.setVisibility(view == mPtrLayout ? VISIBLE : GONE);
        mProgress.setVisibility(view == mProgress ? VISIBLE : GONE);
        mError.setVisibility(view == mError ? VISIBLE : GONE);
    }
}
