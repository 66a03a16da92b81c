/*
 * Loads the answer images for one homework item and sends them out as an EventBus event rather
 * than through the view. onRefresh and loadMore each build a JSON body with grade, the stored
 * homework id and a fixed masterNo, and hand it to getVideoList. getVideoList posts it with OkHttp
 * and reads the image list from the reply; errors reach the view through showFailure on the main
 * thread. The page and Id fields are shared between calls, so loadMore depends on an earlier
 * onRefresh having set Id.
 */
package com.brinevo.ghost.zhushou.presenter;

import android.os.Handler;
import android.os.Looper;

import com.brinevo.ghost.zhushou.app.Constants;
import com.brinevo.ghost.zhushou.base.RxPresenter;
import com.brinevo.ghost.zhushou.model.bean.VideoRes;
import com.brinevo.ghost.zhushou.model.net.RetrofitHelper;
import com.brinevo.ghost.zhushou.presenter.contract.VideoListContract;
import com.brinevo.ghost.zhushou.utils.RxUtil;
import com.brinevo.ghost.zhushou.utils.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

import rx.functions.Action1;

/**
 * 图书列表presenter
 */

public class VideoListPresenter extends RxPresenter<VideoListContract.View> implements VideoListContract.Presenter {
    /**
     * Tag used for the EventBus post; a subscriber must register under this same tag string to
     * receive the list.
     */
    public static final String Refresh_BookAnswerContent="Refresh_BookAnswerContent";
    /**
     * Page counter: onRefresh resets it to 1 and loadMore raises it by one, and only loadMore
     * sends it in the body. getSearchVideoList reads it to choose between showContent and
     * showMoreContent.
     */
    int page=1;
    /**
     * Homework id kept from the last onRefresh so that loadMore can reuse it; before any refresh
     * it is the empty string.
     */
    String Id="";
    @Inject
    public VideoListPresenter(){

    }
    @Override
    public void onRefresh(String id) {
        Id=id;
        page=1;
        // If a put fails, the exception is only printed and no request is sent, so neither the
        // view nor any subscriber hears of it.
        try {
            JSONObject json1=new JSONObject();
            json1.put("grade",12);
            json1.put("homeworkId",Id);
            json1.put("masterNo","11945535");
            getVideoList(json1.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the JSON string as the request body and returns at once, because the call is enqueued;
     * the result comes back only through the callbacks below.
     */
    private void getVideoList(String content) {
        final MediaType JSON = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(JSON, content);

        Request request = new Request.Builder().url(Constants.homework() + "/homeworkAnswer/getHomeworkAnswerInfo").post(body)
                .addHeader("Content-Type", "application/json")
                .addHeader("mobilecode", "mac020000000000")
                .addHeader("version", "v2.3.6")
                .build();
        // A new client is built on every call, with 10000 ms (10 s) limits for connecting, reading
        // and writing.
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(10000, TimeUnit.MILLISECONDS)//设置连接超时时间
                .readTimeout(10000, TimeUnit.MILLISECONDS)//设置读取超时时间
                .writeTimeout(10000, TimeUnit.MILLISECONDS).build();
        // OkHttp runs both callbacks on its own worker thread, not the main thread, which is why
        // failures go through showFailure.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                System.out.println("IOException=" + e.toString());
                showFailure(e.getMessage());

            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // string() reads the whole body and consumes it, so content is the only copy
                // available for parsing.
                String content = response.body().string();
                System.out.println("content=" + content);
                try {
                    JSONObject json = new JSONObject(content);
                    // Only a "code" of ACK is processed. Any other code, or a missing one
                    // (optString then gives ""), ends the callback without posting an event or
                    // telling the view.
                    if (json.optString("code").equals("ACK")) {
                        JSONArray data = json.optJSONArray("data");

                        // For example, a contentImg of ["a.jpg","b.jpg"] yields a list of two
                        // strings. An empty array yields an empty list, which is still posted.
                        List<String> res = new ArrayList<>();

                        // A missing or empty data array or missing contentImg throws here; the
                        // catch below tells the view.
                        JSONArray array = data.optJSONObject(0).optJSONArray("contentImg");
                        for (int i = 0; i < array.length(); i++) {
                            res.add(array.getString(i));
                        }
                        EventBus.getDefault().post(res, Refresh_BookAnswerContent);
                    }
                } catch (Exception e) {
                    // Catches JSON parse errors, and also the failures from a missing data array
                    // or a missing contentImg, and reports them to the view.
                    e.printStackTrace();
                    System.out.println("err=" + e.toString());
                    showFailure(e.getMessage());
                }
            }
        });
    }

    /**
     * Tells the view of a failed request on the main thread, as the callbacks run on a worker
     * thread; a closed screen has no view left to tell.
     */
    private void showFailure(final String msg) {
        // A Handler on the main looper moves the view call off the OkHttp worker thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mView != null) {
                    mView.refreshFaild(StringUtils.getErrorMsg(msg));
                }
            }
        });
    }
    /**
     * Keyword search through the Retrofit video API, using the current page as a string. A result
     * on page 1 replaces the content and any later page is appended; a null result is ignored.
     */
    private void getSearchVideoList(String name){
        addSubscribe(RetrofitHelper.getVideoApi().getVideoListByKeyWord(name, page+"")
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribe(new Action1<VideoRes>() {
                    @Override
                    public void call(VideoRes videoRes) {
                        if (videoRes!=null){
                            if (page==1){
                                mView.showContent(videoRes.list);
                            }else {
                                mView.showMoreContent(videoRes.list);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Rolls back the page that failed, so the next loadMore asks for the same
                        // page again. For example, a failure on page 3 leaves page at 2, while
                        // page 1 stays at 1.
                        if (page>1){
                            page--;
                        }
                        mView.refreshFaild(StringUtils.getErrorMsg(throwable.getMessage()));
                    }
                }));
    }

    @Override
    public void loadMore() {
        // The counter is raised before sending, so the first loadMore after a refresh asks for
        // pageNum 2.
        page++;
        try {
            JSONObject json1=new JSONObject();
            json1.put("grade",12);
            json1.put("homeworkId",Id);
            json1.put("masterNo","11945535");
            json1.put("pageNum",page);
            getVideoList(json1.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
