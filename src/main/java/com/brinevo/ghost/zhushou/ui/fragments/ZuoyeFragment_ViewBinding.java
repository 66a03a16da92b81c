/*
 * Connects a ZuoyeFragment's layout to its fields and sends three clickable views to its back
 * method. The constructor looks up each required view under source and casts it, throwing if an id
 * is missing or has the wrong type. It keeps the three clickable views in its own fields so that
 * unbind can detach their listeners. unbind nulls the fragment's fields, removes those listeners
 * and drops target, so it can run only once.
 */
package com.brinevo.ghost.zhushou.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.brinevo.ghost.zhushou.R;
import com.brinevo.ghost.zhushou.widget.DropdownButton;

public class ZuoyeFragment_ViewBinding<T extends ZuoyeFragment> implements Unbinder {
  protected T target;

  private View viewTvOperate;

  private View viewImgClear;

  private View viewTvScan;

  @UiThread
  public ZuoyeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    target.time1 = Utils.findRequiredViewAsType(source, R.id.time1, "field 'time1'", DropdownButton.class);
    target.time2 = Utils.findRequiredViewAsType(source, R.id.time2, "field 'time2'", DropdownButton.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    // tv_operate, img_clear and tv_scan all call target.back with the clicked view, which is what
    // lets back tell them apart.
    view = Utils.findRequiredView(source, R.id.tv_operate, "field 'tvOperate' and method 'back'");
    target.tvOperate = Utils.castView(view, R.id.tv_operate, "field 'tvOperate'", TextView.class);
    viewTvOperate = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable post has run on the
    // main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_clear, "field 'imgClear' and method 'back'");
    target.imgClear = Utils.castView(view, R.id.img_clear, "field 'imgClear'", ImageView.class);
    viewImgClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back(v);
      }
    });
    // tv_scan has no field on the fragment; only its View is kept here, for unbind.
    view = Utils.findRequiredView(source, R.id.tv_scan, "method 'back'");
    viewTvScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: it is null after unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.time1 = null;
    target.time2 = null;
    target.edtSearch = null;
    target.tvOperate = null;
    target.imgClear = null;

    // The listeners capture target, so they are removed before the view references are dropped.
    viewTvOperate.setOnClickListener(null);
    viewTvOperate = null;
    viewImgClear.setOnClickListener(null);
    viewImgClear = null;
    viewTvScan.setOnClickListener(null);
    viewTvScan = null;

    this.target = null;
  }
}
