/*
 * Reuses TermsActivity's screen, changing only its heading to 隐私政策 and the page it loads.
 */
package com.brinevo.ghost.zhushou.ui.activitys;

import android.os.Bundle;
import android.widget.TextView;

import com.brinevo.ghost.zhushou.R;

/**
 * 隐私政策: the terms screen showing the privacy page
 */
public class PrivacyPolicyActivity extends TermsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The heading is set after super.onCreate returns, so this text replaces whatever was
        // there.
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.text_user_title)).setText("隐私政策");
    }

    @Override
    protected String getPageUrl() {
        return "file:///android_asset/privacy.html";
    }
}
