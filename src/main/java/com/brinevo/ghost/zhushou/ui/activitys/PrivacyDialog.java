package com.brinevo.ghost.zhushou.ui.activitys;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.brinevo.ghost.zhushou.R;

/**
 * 首次启动的隐私提示框; the layout is set here so its views can be looked up before show()
 */
public class PrivacyDialog extends Dialog {

    public PrivacyDialog(Context context) {
        super(context);
        // This must come before setContentView, because requesting a window feature after content
        // is added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_privacy);
        // Back presses and outside taps cannot dismiss it.
        setCancelable(false);
    }
}
