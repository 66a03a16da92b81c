/*
 * Binds VideoInfoActivity's view fields and click handlers to views found in a source view, and
 * clears them again on unbind. The constructor fills the target's fields and attaches debounced
 * listeners that forward taps to the target's onClick or back methods. It also keeps its own
 * references to the clicked views, which unbind uses to remove the listeners. unbind may be called
 * only once.
 */
package com.brinevo.ghost.zhushou.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.brinevo.ghost.zhushou.R;
import com.brinevo.ghost.zhushou.widget.LVGhost;
import com.brinevo.ghost.zhushou.widget.SwipeViewPager;
import com.brinevo.ghost.zhushou.widget.theme.ColorTextView;

public class VideoInfoActivity_ViewBinding<T extends VideoInfoActivity> implements Unbinder {
  protected T target;

  private View viewRlCollect;

  private View viewLlAgain;

  private View viewRlBack;

  @UiThread
  public VideoInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    target.img_source = Utils.findRequiredViewAsType(source, R.id.img_source, "field 'img_source'", ImageView.class);
    target.mTitleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'mTitleName'", ColorTextView.class);
    target.mViewpagertab = Utils.findRequiredViewAsType(source, R.id.viewpagertab, "field 'mViewpagertab'", SmartTabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", SwipeViewPager.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.circle_loading, "field 'mLoading'", LVGhost.class);
    view = Utils.findRequiredView(source, R.id.rl_collect, "field 'rlCollect' and method 'onClick'");
    target.rlCollect = Utils.castView(view, R.id.rl_collect, "field 'rlCollect'", RelativeLayout.class);
    // Kept here because unbind needs the view to remove its listener after the target field is
    // nulled.
    viewRlCollect = view;
    // The debouncing listener drops taps that arrive too soon after another, so rapid taps run
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_again, "field 'll_again' and method 'onClick'");
    target.ll_again = Utils.castView(view, R.id.ll_again, "field 'll_again'", LinearLayout.class);
    viewLlAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // rl_back has a click handler but no field on the target, so only this binding holds the view.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'back'");
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCollect = null;
    target.img_source = null;
    target.mTitleName = null;
    target.mViewpagertab = null;
    target.mViewpager = null;
    target.mLoading = null;
    target.rlCollect = null;
    target.ll_again = null;

    // Listeners are removed so the views no longer hold the target through these anonymous
    // classes.
    viewRlCollect.setOnClickListener(null);
    viewRlCollect = null;
    viewLlAgain.setOnClickListener(null);
    viewLlAgain = null;
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;

    this.target = null;
  }
}
