/*
 * Binds a ZuowenFragment's view fields to views found under a layout root, and sends taps on three
 * of those views to the fragment's back method. The constructor looks up each view by resource id
 * and fails at once if a view is missing or has the wrong type. It keeps the three clickable views
 * in its own fields so that unbind can detach their listeners. unbind undoes all of this and may
 * run only once per binding, because it clears target and a second call throws.
 */
package com.brinevo.ghost.zhushou.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.brinevo.ghost.zhushou.R;
import com.brinevo.ghost.zhushou.widget.DropdownButton;
import com.brinevo.ghost.zhushou.widget.WordWrapView;

public class ZuowenFragment_ViewBinding<T extends ZuowenFragment> implements Unbinder {
    protected T target;

    /**
     * The click sources are held here, not read back from target, because unbind nulls the target
     * fields before it detaches the listeners.
     */
    private View imgClearView;
    private View tvOperateView;
    private View imgSearchClearView;

    @UiThread
    public ZuowenFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Each findRequired* call throws IllegalStateException if the id is absent or the view is
        // not the expected type, and the quoted text names the field in that message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
        target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
        // The view is found untyped first because the same View object must also receive a click
        // listener. castView then checks it against ImageView for the field.
        View imgClearFound = Utils.findRequiredView(source, R.id.img_clear, "field 'imgClear' and method 'back'");
        target.imgClear = Utils.castView(imgClearFound, R.id.img_clear, "field 'imgClear'", ImageView.class);
        imgClearView = imgClearFound;
        // DebouncingOnClickListener drops a click that arrives while an earlier one from any
        // debounced view is still pending, so a quick double tap calls back only once.
        imgClearFound.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.back(clickedView);
            }
        });
        // This follows the same find, cast, store and listen steps as imgClear, and a tap here
        // also goes to back with the tapped view.
        View tvOperateFound = Utils.findRequiredView(source, R.id.tv_operate, "field 'tvOperate' and method 'back'");
        target.tvOperate = Utils.castView(tvOperateFound, R.id.tv_operate, "field 'tvOperate'", TextView.class);
        tvOperateView = tvOperateFound;
        tvOperateFound.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.back(clickedView);
            }
        });
        // This is the third view whose taps reach back. All three share that single handler.
        View imgSearchClearFound = Utils.findRequiredView(source, R.id.img_search_clear, "field 'imgSearchClear' and method 'back'");
        target.imgSearchClear = Utils.castView(imgSearchClearFound, R.id.img_search_clear, "field 'imgSearchClear'", ImageView.class);
        imgSearchClearView = imgSearchClearFound;
        imgSearchClearFound.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.back(clickedView);
            }
        });
        // The rest are plain field bindings with no listeners, so unbind only has to null them.
        target.wvSearchHistory = Utils.findRequiredViewAsType(source, R.id.wv_search_history, "field 'wvSearchHistory'", WordWrapView.class);
        target.rlHisRec = Utils.findRequiredViewAsType(source, R.id.rl_his_rec, "field 'rlHisRec'", RelativeLayout.class);
        target.llen = Utils.findRequiredViewAsType(source, R.id.llen, "field 'llen'", LinearLayout.class);
        target.llcn = Utils.findRequiredViewAsType(source, R.id.llcn, "field 'llcn'", LinearLayout.class);
        target.dbcnenitem = Utils.findRequiredViewAsType(source, R.id.dbcnenitem, "field 'dbcnenitem'", DropdownButton.class);
        target.dbcnitem1 = Utils.findRequiredViewAsType(source, R.id.dbcnitem1, "field 'dbcnitem1'", DropdownButton.class);
        target.dbcnitem2 = Utils.findRequiredViewAsType(source, R.id.dbcnitem2, "field 'dbcnitem2'", DropdownButton.class);
        target.dbcnitem3 = Utils.findRequiredViewAsType(source, R.id.dbcnitem3, "field 'dbcnitem3'", DropdownButton.class);
        target.dbenitem = Utils.findRequiredViewAsType(source, R.id.dbenitem, "field 'dbenitem'", DropdownButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is null only after an earlier unbind, so this guard stops a double unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;
        target.edtSearch = null;
        target.imgClear = null;
        target.tvOperate = null;
        target.imgSearchClear = null;
        target.wvSearchHistory = null;
        target.rlHisRec = null;
        target.llen = null;
        target.llcn = null;
        target.dbcnenitem = null;
        target.dbcnitem1 = null;
        target.dbcnitem2 = null;
        target.dbcnitem3 = null;
        target.dbenitem = null;

        // The anonymous listeners capture target, so clearing them stops these views from keeping
        // the fragment reachable.
        imgClearView.setOnClickListener(null);
        imgClearView = null;
        tvOperateView.setOnClickListener(null);
        tvOperateView = null;
        imgSearchClearView.setOnClickListener(null);
        imgSearchClearView = null;
        // Clearing target last arms the guard above for any later call.
        this.target = null;
    }
}
