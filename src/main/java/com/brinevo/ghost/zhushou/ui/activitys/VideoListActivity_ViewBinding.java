/*
 * Wires views from a VideoListActivity layout into the activity's fields and routes clicks on the
 * collect and back views to its collect() and back() methods. The constructor does all lookups and
 * listener setup, and unbind() reverses them. The two clickable views are kept in fields only so
 * unbind() can detach their listeners.
 */
package com.brinevo.ghost.zhushou.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.brinevo.ghost.zhushou.R;
import com.brinevo.ghost.zhushou.widget.theme.ColorTextView;

public class VideoListActivity_ViewBinding<T extends VideoListActivity> implements Unbinder {
  protected T target;

  /**
   * Held so unbind() can remove the listener that calls collect(). The same view is also stored as
   * target.rlCollect.
   */
  private View viewCollect;

  private View viewBack;

  @UiThread
  public VideoListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for both clickable views. Each lookup throws with the given description if the id is
    // not found under source.
    View view;
    target.mTitleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'mTitleName'", ColorTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_collect, "field 'rlCollect' and method 'collect'");
    target.rlCollect = Utils.castView(view, R.id.rl_collect, "field 'rlCollect'", RelativeLayout.class);
    viewCollect = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not call collect()
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.collect();
      }
    });
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", EasyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() fails here, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleName = null;
    target.rlCollect = null;
    target.ivCollect = null;
    target.mRecyclerView = null;

    // Listeners are cleared before the references are dropped, so the views stop holding the
    // anonymous listeners that capture target.
    viewCollect.setOnClickListener(null);
    viewCollect = null;
    viewBack.setOnClickListener(null);
    viewBack = null;

    this.target = null;
  }
}
