/*
 * Binds four views of a WelcomeActivity's layout to its fields by id, and clears them again in
 * unbind.
 */
package com.brinevo.ghost.zhushou.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinevo.ghost.zhushou.R;

public class WelcomeActivity_ViewBinding<T extends WelcomeActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws an exception naming the field when the id is absent from source or the view
   * is of another type.
   */
  @UiThread
  public WelcomeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.splash_container = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'splash_container'", ViewGroup.class);
    target.skip_view = Utils.findRequiredViewAsType(source, R.id.skip_view, "field 'skip_view'", TextView.class);
    target.splash_holder = Utils.findRequiredViewAsType(source, R.id.splash_holder, "field 'splash_holder'", ImageView.class);
    target.txt_version = Utils.findRequiredViewAsType(source, R.id.txt_version, "field 'txt_version'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.splash_container = null;
    target.skip_view = null;
    target.splash_holder = null;
    target.txt_version = null;

    // Dropping target last lets the check above catch a repeated call.
    this.target = null;
  }
}
