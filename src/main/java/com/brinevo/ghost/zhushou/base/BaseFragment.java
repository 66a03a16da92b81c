/*
 * Base fragment that keeps its context from onAttach and inflates the subclass layout in
 * onCreateView. It then binds views to that layout and calls initView followed by initEvent before
 * returning the view. onDestroyView drops the binding while the fragment itself may live on.
 */
package com.brinevo.ghost.zhushou.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 描述:fragment基类
 */
public abstract class BaseFragment extends Fragment {
    protected View mView;
    protected Context mContext;
    private Unbinder mUnBinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With attachToRoot false the container only supplies layout params; the fragment manager
        // adds the view itself.
        mView = inflater.inflate(getLayout(), container, false);
        mUnBinder = ButterKnife.bind(this, mView);
        initView(inflater);
        initEvent();
        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnBinder.unbind();
    }

    protected abstract int getLayout();

    protected abstract void initView(LayoutInflater inflater);

    protected abstract void initEvent();
}
