/*
 * Runs the launch screen. It fetches a remote configuration for the current version name on a
 * background thread and stores its fields in preferences. It then walks the user through a privacy
 * dialog, a runtime permission request and an optional splash ad before opening MainActivity. The
 * background Runnable reports its outcome as message 200, 404 or 405 to a main-thread Handler,
 * which picks the next step; message 555 starts MainActivity and finishes this screen. Consent is
 * kept in the "ischecked" preference and the ad switch in the isTOUTIAOAD field, and together they
 * decide which path is taken.
 */
package com.brinevo.ghost.zhushou.ui.activitys;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.MainThread;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.brinevo.ghost.zhushou.R;
import com.brinevo.ghost.zhushou.app.Constants;
import com.brinevo.ghost.zhushou.utils.HttpUtils;
import com.brinevo.ghost.zhushou.utils.PreUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Several callbacks post message 555 independently (ad error, timeout, skip, time over, resume
 * after stop), so more than one jump can be queued. Only onDestroy clears the queue.
 */
public class SplashActivity extends Activity {

    /**
     * Milliseconds passed to the ad SDK as the load timeout; when it elapses, onTimeout schedules
     * the jump to MainActivity.
     */
    private static final int AD_TIME_OUT = 5000;
    /**
     * 是否强制跳转到主页面
     */
    private boolean mForceGoMain;
    /**
     * Created in onCreate before the package lookup, so it is only null if that creation itself
     * throws.
     */
    private TTAdNative mTTAdNative;
    FrameLayout splash_container;
    ImageView splash_holder;
    TextView txt_version;
    /**
     * Stays "" when the package lookup fails, and is then sent as an empty version parameter.
     */
    String versionName = "";
    /**
     * Written by the loadinfo thread and read by the handler after the message arrives, so it
     * holds the raw response body or "" on failure.
     */
    String jsoninfo = "";
    /**
     * "1" means show the splash ad. It keeps this initial "0" unless message 200 reads the saved
     * "isad" value, so the 404 and 405 paths never load an ad.
     */
    String isTOUTIAOAD="0";
    /**
     * "1" once the privacy dialog has been accepted. It is read once in onCreate, so accepting
     * later changes only the stored value.
     */
    String ischecked="0";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去掉标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_welcome);
        //判断是否是首次加载应用
        if (!isTaskRoot()) {
            // When this screen is not the task root but was started as a launcher MAIN intent, the
            // app already has a running task. Finishing here brings that task forward instead of
            // stacking a second splash on it.
            final Intent intent = getIntent();
            if (intent != null) {
                        final String action = intent.getAction();
                        if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                                && Intent.ACTION_MAIN.equals(action)) {
                                finish();
                                return;
            }
            }
        }
        splash_container = findViewById(R.id.splash_container);
        //用于在广告加载中，开屏容器空时显示。
        splash_holder = findViewById(R.id.splash_holder);
        txt_version=findViewById(R.id.txt_version);


        PackageManager manager;
        final PackageInfo info;
        manager = this.getPackageManager();
        try {
            // Read before the network call so the handler already knows whether to show the
            // privacy dialog.
            ischecked=PreUtils.getString(this,"ischecked","0");
            mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
            info = manager.getPackageInfo(this.getPackageName(), 0);
            versionName = info.versionName;
            txt_version.setText("作业助手 V"+versionName);
            // The network request must not run on the main thread, so it goes to a worker thread
            // that reports back through mHandler.
            new Thread(loadinfo).start();


        } catch (Exception  e) {
            e.printStackTrace();
            // Started here too so that a failed version lookup or ad setup still leads to the
            // config request and on out of the splash screen.
            new Thread(loadinfo).start();
        }

    }

    /**
     * Maps the response to a message code: a non-empty body other than "[]" gives 200, exactly
     * "[]" gives 405, and an exception or empty body gives 404.
     */
    Runnable loadinfo = new Runnable() {
        @Override
        public void run() {
            try {
                jsoninfo = HttpUtils.get2(Constants.info() + "/getzhushouinfo.php?version="+versionName);


            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(jsoninfo)) {
                if(jsoninfo.equals("[]")){
                    mHandler.sendEmptyMessage(405);
                }else{
                    mHandler.sendEmptyMessage(200);
                }

            } else {
                mHandler.sendEmptyMessage(404);
            }

        }
    };


    /**
     * Built during field initialisation on the main thread, so dispatchMessage runs there and may
     * touch views and show dialogs. Codes 200, 404 and 405 share the same routing; 200 first saves
     * the config.
     */
    Handler mHandler = new Handler() {

        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case 200:
                    try {
                        // Only the first array element is read. optString yields "" for a missing
                        // key, so each preference is overwritten even when the server omits it.
                        JSONArray array = new JSONArray(jsoninfo);
                        JSONObject object = array.getJSONObject(0);
                        String title = object.optString("title");
                        PreUtils.putString(SplashActivity.this, "title", title);
                        String content = object.optString("content");
                        PreUtils.putString(SplashActivity.this, "content", content);
                        String downurl = object.optString("downurl");
                        PreUtils.putString(SplashActivity.this, "downurl", downurl);
                        String isup = object.optString("isup");
                        PreUtils.putString(SplashActivity.this, "isup", isup);
                        String rectitle = object.optString("rectitle");
                        PreUtils.putString(SplashActivity.this, "rectitle", rectitle);
                        String recontent = object.optString("recontent");
                        PreUtils.putString(SplashActivity.this, "recontent", recontent);
                        String redownurl = object.optString("redownurl");
                        PreUtils.putString(SplashActivity.this, "redownurl", redownurl);
                        String reisup = object.optString("reisup");
                        PreUtils.putString(SplashActivity.this, "reisup", reisup);
                        String isad = object.optString("isad");
                        PreUtils.putString(SplashActivity.this, "isad", isad);
                        String gonggaotitle = object.optString("gonggaotitle");
                        PreUtils.putString(SplashActivity.this, "gonggaotitle", gonggaotitle);
                        String gonggao = object.optString("gonggao");
                        PreUtils.putString(SplashActivity.this, "gonggao", gonggao);
                        String isgonggao = object.optString("isgonggao");
                        PreUtils.putString(SplashActivity.this, "isgonggao", isgonggao);
                        String zuoyetoken = object.optString("zuoyetoken");
                        PreUtils.putString(SplashActivity.this,"zuoyetoken",zuoyetoken);
                        String authorization=object.optString("authorization");
                        PreUtils.putString(SplashActivity.this,"authorization",authorization);
                        String taokouling=object.optString("taokouling");
                        PreUtils.putString(SplashActivity.this,"taokouling",taokouling);
                        String iskouling=object.optString("iskouling");
                        PreUtils.putString(SplashActivity.this,"iskouling",iskouling);
                        String repkg=object.optString("repkg");
                        PreUtils.putString(SplashActivity.this,"repkg",repkg);
                    }catch (Exception e){
                        System.out.println("error=="+e.toString());
                    }
                    // The default "1" applies only when no "isad" value has been stored at all.
                    isTOUTIAOAD=PreUtils.getString(SplashActivity.this,"isad","1");
                    // Routing: without consent, show the dialog, whose enter button resumes this
                    // same chain. On Android 6.0 and above, check permissions first. Below that,
                    // load the ad or jump to MainActivity after 2000 ms.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if(ischecked.equals("0")){
                            showPrivacy();
                        }else{
                            checkAndRequestPermission();
                        }

                    } else {
                        if(ischecked.equals("0")){
                            showPrivacy();
                        }else{
                            if (isTOUTIAOAD.equals("1")) {
                                loadSplashAd();
                            } else {
                                mHandler.sendEmptyMessageDelayed(555, 2000);
                            }
                        }

                    }

                    break;
                case 404:
                    // Same routing as message 200, but isTOUTIAOAD still holds its initial "0"
                    // here, so the non-ad branch ends in the 2000 ms delayed jump.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if(ischecked.equals("0")){
                            showPrivacy();
                        }else{
                            checkAndRequestPermission();
                        }

                    } else {
                        if(ischecked.equals("0")){
                            showPrivacy();
                        }else{
                            if (isTOUTIAOAD.equals("1")) {
                                loadSplashAd();
                            } else {
                                mHandler.sendEmptyMessageDelayed(555, 2000);
                            }
                        }

                    }
                    break;
                case 555:
                    // Finishing removes the splash from the back stack, so back from MainActivity
                    // does not return here.
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                    break;
                case 405: // 服务器返回空数组
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if(ischecked.equals("0")){
                            showPrivacy();
                        }else{
                            checkAndRequestPermission();
                        }

                    } else {
                        if(ischecked.equals("0")){
                            showPrivacy();
                        }else{
                            if (isTOUTIAOAD.equals("1")) {
                                loadSplashAd();
                            } else {
                                mHandler.sendEmptyMessageDelayed(555, 2000);
                            }
                        }

                    }
                    break;
            }
        }
    };


    /**
     * android 6.0 以上需要动态申请权限
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermission() {
        // Collects only the permissions not yet granted. If all three are already held, the flow
        // continues at once without a system prompt.
        List<String> lackedPermission = new ArrayList<String>();
        if (!(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!(checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        if (!(checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }

        if(isTOUTIAOAD.equals("1")){

        }else{

        }

        if (lackedPermission.size() == 0) {
            if (isTOUTIAOAD.equals("1")) {
                loadSplashAd();
            } else {
                mHandler.sendEmptyMessageDelayed(555, 2000);
            }

        } else {
            // 请求权限方法
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            // Code 1024 is what onRequestPermissionsResult checks to match this request.
            requestPermissions(requestPermissions, 1024);
        }
    }

    /**
     * Returns true for an empty results array, as when a request is cancelled, because no entry
     * reads DENIED.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);


        // Both branches take the same next step, so refusing a permission does not stop the user
        // from reaching the ad or MainActivity.
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            if (isTOUTIAOAD.equals("1")) {
                loadSplashAd();
            } else {
                mHandler.sendEmptyMessageDelayed(555, 2000);
            }
        } else {
            if (isTOUTIAOAD.equals("1")) {
                loadSplashAd();
            } else {
                mHandler.sendEmptyMessageDelayed(555, 2000);
            }

        }
    }

    /**
     * 加载开屏广告
     */
    private void loadSplashAd() {



        //创建开屏广告请求参数AdSlot,具体参数含义参考文档
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("887423119")
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();
        //请求广告，调用开屏广告异步请求接口，对请求回调的广告作渲染处理
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            // Load errors and timeouts both fall back to MainActivity after 1000 ms so the user is
            // not left on the splash.
            @Override
            @MainThread
            public void onError(int i, String s) {
                mHandler.sendEmptyMessageDelayed(555, 1000);
            }

            @Override
            @MainThread
            public void onTimeout() {
                mHandler.sendEmptyMessageDelayed(555, 1000);
            }

            @Override
            @MainThread
            public void onSplashAdLoad(TTSplashAd ad) {
                if (ad == null) {
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();
                // The ad view is attached only while the activity is still alive. Otherwise the
                // jump is scheduled, since there is nowhere to show the ad.
                if (view != null && splash_container != null && !SplashActivity.this.isFinishing()) {
                    // The placeholder covers the container while the ad loads and is hidden once
                    // the ad view is in place.
                    splash_holder.setVisibility(View.INVISIBLE);
                    // Clears any earlier child so that only one ad view is shown.
                    splash_container.removeAllViews();
                    //把SplashView 添加到ViewGroup中
                    splash_container.addView(view);
                } else {
                    mHandler.sendEmptyMessageDelayed(555, 1000);
                }
                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {


                    }

                    @Override
                    public void onAdShow(View view, int type) {

                    }

                    @Override
                    public void onAdSkip() {
                        // Skipping the ad and the ad's countdown ending both lead to MainActivity
                        // after 1000 ms.
                        mHandler.sendEmptyMessageDelayed(555, 1000);
                    }

                    @Override
                    public void onAdTimeOver() {
                        mHandler.sendEmptyMessageDelayed(555, 1000);
                    }
                });
                // Download-type ads alone get a download listener.
                if(ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD){
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        boolean hasShow = false;
                        @Override
                        public void onIdle() {


                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if(!hasShow){
                                hasShow = true;
                            }

                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {


                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {


                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {


                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {


                        }
                    });
                }

            }
        }, AD_TIME_OUT);
    }

    @Override
    protected void onResume() {
        //判断是否该跳转到主页面
        if (mForceGoMain) {
            // mForceGoMain is set in onStop. Coming back after this screen was stopped, for
            // example after an ad click opened another screen, goes straight on to MainActivity.
            mHandler.sendEmptyMessageDelayed(555, 1000);
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only once the privacy dialog was agreed to: its links also stop this screen.
        mForceGoMain = PreUtils.getString(this, "ischecked", "0").equals("1");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Drops any queued 555 so MainActivity is not started after this screen is gone.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {


        // Back and home key events are consumed, so the splash cannot be left with the back key
        // while the flow runs.
        if (keyCode == KeyEvent.KEYCODE_BACK||keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    private void showPrivacy() {
        // Views are looked up on the dialog before show(), so PrivacyDialog must have set its
        // content view by construction.
        final PrivacyDialog privacyDialog = new PrivacyDialog(SplashActivity.this);

        TextView txt_privacy = privacyDialog.findViewById(R.id.tv_privacy_tips);
        TextView btn_exit =privacyDialog.findViewById(R.id.btn_exit);
        TextView btn_enter_app =privacyDialog.findViewById(R.id.btn_enter);

        privacyDialog.show();

        String key = getResources().getString(R.string.privacy_tips);
        String key_one = getResources().getString(R.string.privacy_tips_key1);
        String key_two = getResources().getString(R.string.privacy_tips_key2);
        // privacy_tips must contain both key strings. A missing key gives indexOf -1, and setSpan
        // then throws for a negative start.
        int startIndex_one = key.indexOf(key_one);
        int startIndex_two = key.indexOf(key_two);
        SpannableString span = new SpannableString(key);

        // Each key range gets colour, an 18 dip size and a click span over the same bounds, so the
        // styled text is exactly the tappable text.
        span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.dark_green)),
                startIndex_one, startIndex_one + key_one.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.dark_green)),
                startIndex_two, startIndex_two + key_two.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        //  改变文字大小, true表示单位为dip
        span.setSpan(new AbsoluteSizeSpan(18, true), startIndex_one, startIndex_one + key_one.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan(18, true), startIndex_two, startIndex_two + key_two.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(SplashActivity.this, TermsActivity.class);
                SplashActivity.this.startActivity(intent);

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, startIndex_one, startIndex_one + key_one.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(SplashActivity.this, PrivacyPolicyActivity.class);
                SplashActivity.this.startActivity(intent);

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, startIndex_two, startIndex_two + key_two.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // LinkMovementMethod is what delivers taps to the ClickableSpans. The transparent
        // highlight stops the tapped range from flashing a background.
        txt_privacy.setHighlightColor(Color.TRANSPARENT);
        txt_privacy.setMovementMethod(LinkMovementMethod.getInstance());
        txt_privacy.setText(span);

        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = privacyDialog.getWindow().getAttributes();
        // The dialog is sized to 80% of the display width, e.g. 1080 px becomes 864.
        lp.width = (int)(display.getWidth() * 0.8);
        privacyDialog.getWindow().setAttributes(lp);

        btn_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                privacyDialog.dismiss();
                // Leaving without agreeing stores nothing, so the dialog appears again on the next
                // launch.
                finish();

            }
        });
        btn_enter_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                privacyDialog.dismiss();
                // Stored before moving on: onStop reads this value to arm mForceGoMain, and the
                // next onCreate reads it to skip the dialog.
                PreUtils.putString(SplashActivity.this,"ischecked","1");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkAndRequestPermission();

                } else {
                    if (isTOUTIAOAD.equals("1")) {
                        loadSplashAd();
                    } else {
                        mHandler.sendEmptyMessageDelayed(555, 2000);
                    }


                }

            }
        });
    }

}
