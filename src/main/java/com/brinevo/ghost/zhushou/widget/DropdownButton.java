/*
 * A centered, padded text view that works as a picker over a list of DropBean names. setData must
 * come before any click, and its list must hold at least one item, because the first name is shown
 * at once. A listener must be set before a choice is made, since the dialog calls it directly.
 */
package com.brinevo.ghost.zhushou.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.brinevo.ghost.zhushou.model.bean.DropBean;
import com.brinevo.ghost.zhushou.utils.ScreenUtil;

import java.util.List;

/**
 * Shows the chosen name; a tap lists all names, and choosing one shows it and tells the listener
 * its position.
 */
public class DropdownButton extends TextView implements View.OnClickListener {
    private List<DropBean> data;
    private OnDropItemSelectListener onDropItemSelectListener;

    public DropdownButton(Context context) {
        this(context, null);
    }

    /**
     * Registers itself as its own click listener, so no outside wiring is needed to open the list;
     * padding is 12 dp on every side.
     */
    public DropdownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int padding = ScreenUtil.dip2px(context, 12);
        setPadding(padding, padding, padding, padding);
        setOnClickListener(this);
    }

    public void setData(List<DropBean> data) {
        this.data = data;
        // Index 0 is shown as the default choice, so an empty list fails here.
        setText(data.get(0).getName());
    }

    public void setOnDropItemSelectListener(OnDropItemSelectListener onDropItemSelectListener) {
        this.onDropItemSelectListener = onDropItemSelectListener;
    }

    @Override
    public void onClick(View v) {
        // The names are copied in list order, so the dialog's which index is also the index into
        // data.
        String[] names = new String[data.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = data.get(i).getName();
        }
        new AlertDialog.Builder(getContext())
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setText(data.get(which).getName());
                        // pos is the index into the list given to setData, so choosing the second
                        // name passes 1.
                        onDropItemSelectListener.onDropItemSelect(which);
                    }
                })
                .show();
    }

    public interface OnDropItemSelectListener {
        void onDropItemSelect(int pos);
    }
}
