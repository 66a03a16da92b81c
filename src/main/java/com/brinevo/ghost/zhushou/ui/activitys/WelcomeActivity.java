/*
 * Shows a splash screen, fetches app settings from the server on a worker thread, saves them to
 * preferences, then calls MainActivity.start. initView sets the version label and starts loadinfo.
 * loadinfo stores the reply in jsoninfo and posts a status code to mHandler: 404 for an empty or
 * failed reply, 405 for "[]", and 200 otherwise. On 200, mHandler copies fields of the first JSON
 * object into PreUtils; on errors it shows a toast. In every case it posts 555 one second later,
 * which leaves the splash.
 */
package com.brinevo.ghost.zhushou.ui.activitys;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.brinevo.ghost.zhushou.R;
import com.brinevo.ghost.zhushou.app.Constants;
import com.brinevo.ghost.zhushou.base.BaseMvpActivity;
import com.brinevo.ghost.zhushou.presenter.WelcomePresenter;
import com.brinevo.ghost.zhushou.presenter.contract.WelcomeContract;
import com.brinevo.ghost.zhushou.utils.EventUtil;
import com.brinevo.ghost.zhushou.utils.HttpUtils;
import com.brinevo.ghost.zhushou.utils.PreUtils;
import com.brinevo.ghost.zhushou.utils.SystemUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WelcomeActivity extends BaseMvpActivity<WelcomePresenter> implements WelcomeContract.View {


    @BindView(R.id.splash_container)
    ViewGroup splash_container;
    @BindView(R.id.skip_view)
    TextView skip_view;
    @BindView(R.id.splash_holder)
    ImageView splash_holder;
    @BindView(R.id.txt_version)
    TextView txt_version;
    /**
     * Toggled by onPause and onResume. next() only starts a fetch when this is already true.
     */
    public boolean canJump = false;
    private static final String SKIP_TEXT = "点击跳过 %d";
    private int minSplashTimeWhenNoAD = 2000;
    private long fetchSplashADTime = 0;
    /**
     * Used only in onDestroy, where its pending work is cleared along with mHandler's.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set in initView and sent as the version query parameter. It stays "" if getAppVersion
     * throws.
     */
    String appVersion = "";
    /**
     * Written by the worker thread in loadinfo. The main thread reads it in case 200, after the
     * status message has been posted.
     */
    String jsoninfo = "";

    @Override
    protected int getLayout() {
        return R.layout.activity_welcome;
    }


    @Override
    protected void initView() {
        // Starts the fetch even if reading the version fails, so the splash still moves on.
        try {
            appVersion = SystemUtils.getAppVersion(this);
            txt_version.setText("作业助手 V" + appVersion);
            new Thread(loadinfo).start();
        } catch (Exception e) {
            e.printStackTrace();
            new Thread(loadinfo).start();
        }
    }

    Runnable loadinfo = new Runnable() {
        @Override
        public void run() {
            //从后台获取版本信息
            try {
                // If this throws, jsoninfo keeps its previous value, which is "" on the first run,
                // so the check below posts 404.
                jsoninfo = HttpUtils.get2(Constants.info() + "/getzhushouinfo.php?version=" + appVersion);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // For example, "" gives 404 and "[]" gives 405. Any other text, even non-JSON, gives
            // 200 and is parsed on the main thread.
            if (!TextUtils.isEmpty(jsoninfo)) {
                if (jsoninfo.equals("[]")) {
                    mHandler.sendEmptyMessage(405);
                } else {
                    mHandler.sendEmptyMessage(200);
                }
            } else {
                mHandler.sendEmptyMessage(404);
            }
        }
    };
    /**
     * Overrides dispatchMessage rather than handleMessage, so only the what codes are acted on.
     * Any posted Runnable would never run.
     */
    Handler mHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case 404:
                    Toast.makeText(WelcomeActivity.this, "连接服务器出错", Toast.LENGTH_SHORT).show();
                    // Error paths still go on to MainActivity after a one-second delay, which
                    // gives the toast time to show first.
                    mHandler.sendEmptyMessageDelayed(555, 1000);
                    break;
                case 405:
                    Toast.makeText(WelcomeActivity.this, "获取数据出错", Toast.LENGTH_SHORT).show();
                    mHandler.sendEmptyMessageDelayed(555, 1000);
                    break;
                case 200:
                    try {
                        JSONArray jsonArray = new JSONArray(jsoninfo);
                        // Only the first element is used. A missing or non-object element throws,
                        // and the catch below swallows it.
                        JSONObject jsonObject = jsonArray.getJSONObject(0);

                        // optString returns "" for an absent key. Every key below is therefore
                        // written on each successful parse, and a value the server omits
                        // overwrites the old one with "".
                        String title = jsonObject.optString("title");
                        PreUtils.putString(WelcomeActivity.this, "title", title);
                        String content = jsonObject.optString("content");
                        PreUtils.putString(WelcomeActivity.this, "content", content);
                        String downurl = jsonObject.optString("downurl");
                        PreUtils.putString(WelcomeActivity.this, "downurl", downurl);
                        String isup = jsonObject.optString("isup");
                        PreUtils.putString(WelcomeActivity.this, "isup", isup);

                        String rectitle = jsonObject.optString("rectitle");
                        PreUtils.putString(WelcomeActivity.this, "rectitle",rectitle);
                        String recontent = jsonObject.optString("recontent");
                        PreUtils.putString(WelcomeActivity.this, "recontent",recontent);
                        String redownurl = jsonObject.optString("redownurl");
                        PreUtils.putString(WelcomeActivity.this, "redownurl",redownurl);
                        String reisup = jsonObject.optString("reisup");
                        PreUtils.putString(WelcomeActivity.this, "reisup", reisup);

                        String isad = jsonObject.optString("isad");
                        PreUtils.putString(WelcomeActivity.this, "isad", isad);
                        String gonggaotitle = jsonObject.optString("gonggaotitle");
                        PreUtils.putString(WelcomeActivity.this, "gonggaotitle", gonggaotitle);
                        String gonggao = jsonObject.optString("gonggao");
                        PreUtils.putString(WelcomeActivity.this, "gonggao", gonggao);
                        String isgonggao = jsonObject.optString("isgonggao");
                        PreUtils.putString(WelcomeActivity.this, "isgonggao", isgonggao);

                        String zuoyetoken = jsonObject.optString("zuoyetoken");
                        PreUtils.putString(WelcomeActivity.this, "zuoyetoken", zuoyetoken);
                        String authorization= jsonObject.optString("authorization");
                        PreUtils.putString(WelcomeActivity.this, "authorization", authorization);

                        String taokouling = jsonObject.optString("taokouling");
                        PreUtils.putString(WelcomeActivity.this, "taokouling", taokouling);
                        String iskouling = jsonObject.optString("iskouling");
                        PreUtils.putString(WelcomeActivity.this, "iskouling", iskouling);
                        String repkg = jsonObject.optString("repkg");
                        PreUtils.putString(WelcomeActivity.this, "repkg", repkg);

                    } catch (Exception e) {
                        System.out.println("error==" + e.toString());
                    }
                    // Sits after the try/catch, so a parse failure still leads to MainActivity.
                    mHandler.sendEmptyMessageDelayed(555, 1000);

                    break;
                case 555:
                    // The only branch that leaves the splash. Each fetch posts 555 exactly once.
                    MainActivity.start(WelcomeActivity.this);
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    break;

            }
        }
    };

    @Override
    public void showError(String msg) {
        EventUtil.showToast(mContext, msg);
    }

    /**
     * Gathers whichever of the four storage, camera and phone-state permissions are not yet
     * granted and requests them together with code 1024. Nothing is requested when all four are
     * already granted.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermission() {
        List<String> lackedPermission = new ArrayList<String>();
        if (!(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!(checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (!(checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.CAMERA);
        }
        if (!(checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (lackedPermission.size() != 0) {
            // 请求所缺少的权限
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            requestPermissions(requestPermissions, 1024);
        }
    }

    /**
     * Returns true for an empty array, so a request that comes back with no results counts as
     * fully granted.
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
        // Starts a fetch when the result belongs to another request or any permission was denied.
        // When every 1024 permission is granted, nothing starts here.
        if (requestCode != 1024 || !hasAllPermissionsGranted(grantResults)) {
            new Thread(loadinfo).start();
        }
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }


    @Override
    public void showContent(List<String> data) {

    }

    @Override
    public void jumpToMain() {

    }

    /**
     * The first call only sets canJump to true. A call made while canJump is already true starts
     * another fetch.
     */
    private void next() {
        if (canJump) {
            new Thread(loadinfo).start();
        } else {
            canJump = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Because of this reset, the next onResume finds canJump false, skips next(), and then
        // sets it back to true.
        canJump = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (canJump) {
            next();
        }
        canJump = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending messages, including a delayed 555, so MainActivity.start is not called
        // after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Consumes back and home key events so the superclass never receives them. Other keys pass
     * through as usual.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //按键点击事件
        if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME))
            return true;
        return super.onKeyDown(keyCode, event);
    }
}
