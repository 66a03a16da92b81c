/*
 * Base activity that sets the subclass's layout, binds its annotated views with ButterKnife, then
 * calls initView, so views are bound before initView runs; onDestroy releases the binding.
 */
package com.brinevo.ghost.zhushou.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 描述:activity基类
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Context mContext;
    private Unbinder mUnBinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        mUnBinder = ButterKnife.bind(this);
        mContext = this;
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mUnBinder is only set in onCreate, so onDestroy assumes onCreate completed.
        mUnBinder.unbind();
    }

    protected abstract int getLayout();

    protected abstract void initView();
}
