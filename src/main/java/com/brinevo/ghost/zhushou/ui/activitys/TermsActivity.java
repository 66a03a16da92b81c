/*
 * Shows the user terms page, a bundled HTML asset, in a WebView that fills the screen; tapping the
 * title closes it. The WebView is built in code and placed in a container so onDestroy can detach
 * and destroy it.
 */
package com.brinevo.ghost.zhushou.ui.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brinevo.ghost.zhushou.R;

public class TermsActivity extends Activity {
    private static final String TAG = "TermsActivity";
    private WebView web_view;
    private FrameLayout web_view_container;
    private TextView text_user_title;
    private final String LANGUAGE_CN = "zh-CN";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms);
        initView();
    }

    private void initView() {
        web_view_container = findViewById(R.id.web_view_container);
        text_user_title = findViewById(R.id.text_user_title);
        // The title doubles as the back control.
        text_user_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Built with the application context rather than the activity and added to the container
        // in code instead of through the layout.
        web_view = new WebView(getApplicationContext());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        web_view.setLayoutParams(layoutParams);
        // Setting a WebViewClient keeps link navigation inside this WebView.
        web_view.setWebViewClient(new WebViewClient());
        web_view_container.addView(web_view);

        web_view.loadUrl(getPageUrl());
    }

    /**
     * Subclasses can override this to load another page in the same screen.
     */
    protected String getPageUrl() {
        return "file:///android_asset/user.html";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detached from the container before destroy() so the view is out of the hierarchy when it
        // is torn down.
        web_view_container.removeAllViews();
        web_view.destroy();
    }
}
