/*
 * Opens one essay from four intent extras and picks how to show it by dataId: JSON text fetched
 * into a scroll view, or the url loaded in a WebView. The collected state is read once from
 * RealmHelper into isCollect when the screen is created. From then on, collect flips that flag
 * itself after each database write keyed by url. Each toggle posts Refresh_ZuowenCollection_List
 * so that a registered ZuowenCollectionActivity reloads.
 */
package com.brinevo.ghost.zhushou.ui.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinevo.ghost.zhushou.R;
import com.brinevo.ghost.zhushou.model.bean.ZuowenCollection;
import com.brinevo.ghost.zhushou.model.db.RealmHelper;
import com.brinevo.ghost.zhushou.presenter.ZuowenCollectionPresenter;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 作文详情: dataId "CN"/"EN" show the page at url; "bishen" fetches the article JSON from url
 * and shows its content as text. The star collects or uncollects the essay.
 */
public class ZuowenDetailActivity extends AppCompatActivity {
    String title;
    String url;
    String dataId;
    String description;
    /**
     * Read once in onCreate and afterwards changed only by collect.
     */
    boolean isCollect;
    ImageView ivCollect;
    WebView webView;
    TextView tvContent;

    /**
     * The caller's third argument goes into the dataId extra, which picks the display mode and is
     * saved as score.
     */
    public static void start(Context context, String title, String url, String dataId, String description) {
        Intent intent = new Intent(context, ZuowenDetailActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("dataId", dataId);
        intent.putExtra("description", description);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zuowen_detail);
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        dataId = getIntent().getStringExtra("dataId");
        description = getIntent().getStringExtra("description");

        TextView tvTitle = (TextView) findViewById(R.id.title_name);
        tvTitle.setText(title);
        webView = (WebView) findViewById(R.id.web_view);
        tvContent = (TextView) findViewById(R.id.tv_content);
        ivCollect = (ImageView) findViewById(R.id.iv_collect);

        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collect();
            }
        });
        // Keyed by url, the same key that collect writes and deletes with.
        isCollect = RealmHelper.getInstance().queryZuowenCollectionId(url);
        setCollectState();

        // Written as "bishen".equals so that a null dataId falls to the WebView branch.
        if ("bishen".equals(dataId)) {
            webView.setVisibility(View.GONE);
            findViewById(R.id.sv_content).setVisibility(View.VISIBLE);
            getArticle();
        } else {
            // A plain WebViewClient keeps followed links inside this WebView instead of handing
            // them to another app.
            webView.setWebViewClient(new WebViewClient());
            webView.loadUrl(url);
        }
    }

    private void getArticle() {
        // A new OkHttpClient serves this one request; Request.Builder.url throws
        // IllegalArgumentException for a string it cannot parse as a URL.
        Request request = new Request.Builder().url(url).build();
        // enqueue runs the callbacks off the main thread, hence the switch to the UI thread before
        // touching tvContent.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed request is only logged, and tvContent stays empty.
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // optString gives an empty string when content is missing; a body that is not
                    // JSON throws and is caught below.
                    final String content = new JSONObject(response.body().string()).optString("content");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvContent.setText(content);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void collect() {
        if (isCollect) {
            RealmHelper.getInstance().deleteZuowenCollection(url);
        } else {
            ZuowenCollection collection = new ZuowenCollection();
            collection.setId(url);
            collection.setTitle(title);
            // score and airTime carry dataId and description, which ZuowenCollectionActivity
            // passes back to start.
            collection.setScore(dataId);
            collection.setAirTime(description);
            collection.setTime(System.currentTimeMillis());
            RealmHelper.getInstance().insertZuowenCollection(collection);
        }
        // Flipped only after the write, so the icon and later taps follow the new state.
        isCollect = !isCollect;
        setCollectState();
        // The payload is empty; the tag alone tells the essay collection list to reload.
        EventBus.getDefault().post("", ZuowenCollectionPresenter.Refresh_ZuowenCollection_List);
    }

    private void setCollectState() {
        ivCollect.setImageResource(isCollect ? R.drawable.ic_zuowen_collect_on : R.drawable.ic_zuowen_collect_off);
    }
}
