/*
 * Shows a list of essays: a hot list on start, then a Chinese or English search picked from a
 * dropdown, with grade, form and word-count filters, saved search history and paged loading. Each
 * request runs on an OkHttp callback thread, stores the raw reply in the shared content field and
 * posts a code to mHandler, whose dispatchMessage parses that reply into VideoType items and fills
 * mAdapter. Code 1 is the hot list, 2 the English search, 3 the first Chinese source and 4 the
 * second Chinese source, which code 3 falls back to; code 0 ends loading with a toast. start_id is
 * the paging cursor: "0" replaces the list, and any other value, taken from the last item's
 * likeNum in onLoadMore, appends to it.
 */
package com.brinevo.ghost.zhushou.ui.fragments;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.brinevo.ghost.zhushou.R;
import com.brinevo.ghost.zhushou.app.Constants;
import com.brinevo.ghost.zhushou.base.BaseFragment;
import com.brinevo.ghost.zhushou.model.bean.DropBean;
import com.brinevo.ghost.zhushou.model.bean.SearchKey;
import com.brinevo.ghost.zhushou.model.bean.VideoType;
import com.brinevo.ghost.zhushou.model.db.RealmHelper;
import com.brinevo.ghost.zhushou.ui.activitys.ZuowenDetailActivity;
import com.brinevo.ghost.zhushou.ui.adapter.ZuowenListAdapter;
import com.brinevo.ghost.zhushou.utils.EventUtil;
import com.brinevo.ghost.zhushou.utils.ScreenUtil;
import com.brinevo.ghost.zhushou.widget.DropdownButton;
import com.brinevo.ghost.zhushou.widget.WordWrapView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZuowenFragment extends BaseFragment implements RecyclerArrayAdapter.OnLoadMoreListener {
    /**
     * Raw body of the latest reply. The callback thread writes it just before posting the matching
     * code, and mHandler parses it. Each new reply overwrites it, so a parse reads whatever
     * arrived last.
     */
    String content = "";
    /**
     * The query in use. Filter changes and onLoadMore search only while it is non-empty, and
     * tapping the clear icon empties it.
     */
    String searchStr = "";
    @BindView(R.id.wv_search_history)
    WordWrapView wvSearchHistory;
    @BindView(R.id.rl_his_rec)
    RelativeLayout rlHisRec;
    @BindView(R.id.tv_operate)
    TextView tvOperate;
    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.img_clear)
    ImageView imgClear;
    @BindView(R.id.img_search_clear)
    ImageView imgSearchClear;
    @BindView(R.id.llcn)
    LinearLayout llcn;
    @BindView(R.id.llen)
    LinearLayout llen;
    /**
     * Created in initView; initEvent and every handler case dereference it.
     */
    ZuowenListAdapter mAdapter;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    @BindView(R.id.dbcnenitem)
    DropdownButton dbcnenitem;
    @BindView(R.id.dbcnitem1)
    DropdownButton dbcnitem1;
    @BindView(R.id.dbcnitem2)
    DropdownButton dbcnitem2;
    @BindView(R.id.dbcnitem3)
    DropdownButton dbcnitem3;
    @BindView(R.id.dbenitem)
    DropdownButton dbenitem;
    /**
     * Dropdown entries filled by initSomeData. In each list, position 0 is the heading shown on
     * the button, and the listeners map it to the 不限 default.
     */
    private List<DropBean> grades, cnens, subjects, wordcounts;

    @Override
    protected int getLayout() {
        return R.layout.fragment_zuowen;
    }

    /**
     * True routes search() to getCnList, false to getEnList; only the language dropdown sets it.
     */
    boolean isSearchCn = true;
    /**
     * Paging cursor sent with each search. "0" asks for the first page and makes the handler clear
     * the list; any other value is the last loaded item's likeNum and makes the handler append.
     */
    String start_id = "0";
    /**
     * Chinese grade filter. It is the first part of the filters value sent by getCnList, and
     * getCnListBiShen maps it to a grade code.
     */
    String grade = "不限";
    /**
     * English grade filter, sent on its own as filters by getEnList.
     */
    String gradeEn = "不限";
    /**
     * Chinese form filter, the second part of the filters value in getCnList.
     */
    String form = "不限";
    /**
     * Chinese word-count filter, the third part of the filters value in getCnList.
     */
    String words = "不限";

    /**
     * Handles every reply code on the looper of the thread that created this fragment, so adapter
     * and view changes stay off the OkHttp callback threads.
     */
    Handler mHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            // The progress view is hidden for every code, including the code 3 fallback, so the
            // spinner is already gone while the second-source request is still running.
            recyclerView.getProgressView().setVisibility(View.GONE);

            switch (msg.what) {
                // Code 0 comes from any failed request or any empty or unreadable reply. It stops
                // load-more, swaps every footer for a blank view through clearFooter and shows a
                // toast.
                case 0:
                    mAdapter.stopMore();
                    clearFooter();
                    EventUtil.showToast(mContext, "没有啦");
                    break;
                // Hot list: reads data.hot_paper and always replaces the list, whatever start_id
                // holds. likeNum is not assigned here.
                case 1:
                    try {
                        List<VideoType> list = new ArrayList<>();
                        // A missing data object, hot_paper array or tags array throws a
                        // NullPointerException in this loop, and the catch turns it into code 0.
                        JSONArray array = new JSONObject(content).optJSONObject("data").optJSONArray("hot_paper");
                        for (int i = 0; i < array.length(); i++) {
                            VideoType videoType = new VideoType();
                            JSONObject object = array.optJSONObject(i);
                            JSONArray tags = object.optJSONArray("tags");
                            String tag = "";
                            // Each tag gets a bar in front, so tags ["a","b"] give msg "|a|b" and
                            // an empty tag array gives "".
                            for (int j = 0; j < tags.length(); j++) {
                                tag += ("|" + tags.get(j).toString());
                            }
                            videoType.msg = tag;
                            videoType.title = object.optString("title");
                            videoType.moreURL = object.optString("url");
                            videoType.description = object.optString("abstract");
                            videoType.dataId = "CN";
                            list.add(videoType);

                        }
                        if (list.size() > 0) {
                            mAdapter.clear();
                            mAdapter.addAll(list);
                        } else {
                            mHandler.sendEmptyMessage(0);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        mHandler.sendEmptyMessage(0);
                    }
                    break;
                // English search: items sit under data.paper with their fields inside a nested
                // content object. The top-level paper_id becomes likeNum, which is the cursor for
                // the next page.
                case 2:
                    try {

                        List<VideoType> list = new ArrayList<>();
                        JSONArray array = new JSONObject(content).optJSONObject("data").optJSONArray("paper");
                        for (int i = 0; i < array.length(); i++) {
                            VideoType videoType = new VideoType();
                            JSONObject object = array.optJSONObject(i);
                            JSONObject ob1 = object.optJSONObject("content");
                            JSONArray tags = ob1.optJSONArray("tags");

                            String tag = "";
                            for (int j = 0; j < tags.length(); j++) {
                                tag += ("|" + tags.get(j).toString());
                            }

                            videoType.msg = tag;
                            videoType.likeNum = object.optString("paper_id");
                            // Both titles are joined with no separator, so title_cn "A" and
                            // title_en "B" give "AB". A missing key adds "", since optString
                            // returns an empty string.
                            videoType.title = ob1.optString("title_cn") + ob1.optString("title_en");
                            videoType.moreURL = ob1.optString("url");
                            videoType.description = ob1.optString("abstract");
                            videoType.dataId = "EN";
                            list.add(videoType);
                        }
                        if (list.size() > 0) {
                            // First page (cursor "0") replaces the list; later pages append to it.
                            if (start_id.equals("0")) {
                                mAdapter.clear();
                                mAdapter.addAll(list);
                            } else {
                                mAdapter.addAll(list);
                            }
                        } else {
                            mHandler.sendEmptyMessage(0);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        mHandler.sendEmptyMessage(0);
                    }
                    break;
                // First Chinese source: same data.paper shape as code 2, but each item's fields
                // are at its top level.
                case 3:

                    try {
                        List<VideoType> list = new ArrayList<>();
                        JSONArray array = new JSONObject(content).optJSONObject("data").optJSONArray("paper");
                        for (int i = 0; i < array.length(); i++) {
                            VideoType videoType = new VideoType();
                            JSONObject object = array.optJSONObject(i);
                            JSONArray tags = object.optJSONArray("tags");

                            String tag = "";
                            for (int j = 0; j < tags.length(); j++) {
                                tag += ("|" + tags.get(j).toString());
                            }

                            videoType.msg = tag;
                            videoType.title = object.optString("title");
                            videoType.moreURL = object.optString("url");
                            videoType.likeNum = object.optString("paper_id");
                            videoType.description = object.optString("abstract");
                            videoType.dataId = "CN";
                            list.add(videoType);
                        }
                        // The fallback below also runs for a later page. Code 4 then appends the
                        // second source's results, because start_id is no longer "0".
                        if (list.size() > 0) {
                            if (start_id.equals("0")) {
                                mAdapter.clear();
                                mAdapter.addAll(list);
                            } else {
                                mAdapter.addAll(list);
                            }
                        } else {
                            // no results here, try the second source
                            getCnListBiShen(searchStr);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        // A parse failure also falls back, so a malformed first reply still gets a
                        // second source before code 0.
                        getCnListBiShen(searchStr);

                    }
                    break;
                // Second Chinese source: articles sit at the top level and the word count goes
                // into msg in place of tags. The detail URL is built from the essay2 prefix plus
                // the article id.
                case 4:
                    try {
                        List<VideoType> list = new ArrayList<>();
                        JSONArray array = new JSONObject(content).optJSONArray("articles");
                        for (int i = 0; i < array.length(); i++) {
                            VideoType videoType = new VideoType();
                            JSONObject object = array.optJSONObject(i);
                            videoType.msg = object.optString("words");
                            videoType.title = object.optString("title");
                            // For id "42" this gives the essay2 prefix followed by
                            // "/api/m/zw/zws/42".
                            videoType.moreURL = Constants.essay2() + "/api/m/zw/zws/" + object.optString("id");
                            videoType.likeNum = object.optString("id");
                            videoType.description = object.optString("preview");
                            // dataId is handed to ZuowenDetailActivity on click and marks each
                            // item's source as "bishen", "CN" or "EN".
                            videoType.dataId = "bishen";
                            list.add(videoType);

                        }
                        // An empty or unreadable reply from the second source ends the search
                        // with code 0, as the other sources do.
                        if (list.size() > 0) {
                            if (start_id.equals("0")) {
                                mAdapter.clear();
                                mAdapter.addAll(list);
                            } else {
                                mAdapter.addAll(list);
                            }
                            // The second source is never paged: without this, seeing the footer
                            // asked for more and appended the same articles again.
                            mAdapter.stopMore();
                        } else {
                            mHandler.sendEmptyMessage(0);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        mHandler.sendEmptyMessage(0);
                    }
                    break;
            }
        }
    };

    @Override
    protected void initView(LayoutInflater inflater) {
        // The adapter is created and assigned inside the setAdapter call, so mAdapter is non-null
        // from here on.
        recyclerView.setAdapter(mAdapter = new ZuowenListAdapter(getContext()));

        recyclerView.setErrorView(R.layout.view_error);
        // When the more footer comes into view, the adapter calls onLoadMore on this fragment.
        mAdapter.setMore(R.layout.view_more, this);
        mAdapter.setNoMore(R.layout.view_nomore);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

        recyclerView.setLayoutManager(layoutManager);

        // Adds 8 dp spacing between items and along the list edges, but not around header or
        // footer views.
        SpaceDecoration itemDecoration = new SpaceDecoration(ScreenUtil.dip2px(getContext(), 8));
        itemDecoration.setPaddingEdgeSide(true);
        itemDecoration.setPaddingStart(true);
        itemDecoration.setPaddingHeaderFooter(false);
        recyclerView.addItemDecoration(itemDecoration);

        // Must run before the setData calls below, which read the lists it builds.
        initSomeData();

        dbcnenitem.setData(cnens);
        dbcnenitem.setOnDropItemSelectListener(new DropdownButton.OnDropItemSelectListener() {
            @Override
            public void onDropItemSelect(int pos) {
                // Switching language resets the cursor and shows the matching filter row, but does
                // not rerun the current search. The next search picks the new source through
                // isSearchCn.
                if (pos == 0) {
                    isSearchCn = true;
                    start_id = "0";
                    edtSearch.setHint("输入关键字,如:老师");
                    llcn.setVisibility(View.VISIBLE);
                    llen.setVisibility(View.GONE);
                } else {
                    isSearchCn = false;
                    start_id = "0";
                    edtSearch.setHint("输入关键字,如:teacher");
                    llcn.setVisibility(View.GONE);
                    llen.setVisibility(View.VISIBLE);
                }

            }
        });

        dbcnitem1.setData(grades);
        dbcnitem1.setOnDropItemSelectListener(new DropdownButton.OnDropItemSelectListener() {
            @Override
            public void onDropItemSelect(int pos) {
                if (pos == 0) {
                    grade = "不限";
                } else {
                    // Any other position uses the entry's name, so position 2 gives "初中".
                    grade = grades.get(pos).getName();
                }
                // A filter change reloads from the first page, but only when a query is already
                // active.
                if (!TextUtils.isEmpty(searchStr)) {
                    start_id = "0";
                    search(searchStr);
                }
            }
        });


        dbcnitem2.setData(subjects);
        dbcnitem2.setOnDropItemSelectListener(new DropdownButton.OnDropItemSelectListener() {
            @Override
            public void onDropItemSelect(int pos) {
                if (pos == 0) {
                    form = "不限";
                } else {
                    form = subjects.get(pos).getName();
                }
                if (!TextUtils.isEmpty(searchStr)) {
                    start_id = "0";
                    search(searchStr);
                }
            }
        });

        dbcnitem3.setData(wordcounts);
        dbcnitem3.setOnDropItemSelectListener(new DropdownButton.OnDropItemSelectListener() {
            @Override
            public void onDropItemSelect(int pos) {
                if (pos == 0) {
                    words = "不限";
                } else {
                    // Unlike the other filters, this reads getSubject() instead of getName().
                    words = wordcounts.get(pos).getSubject();
                }
                if (!TextUtils.isEmpty(searchStr)) {
                    start_id = "0";
                    search(searchStr);
                }
            }
        });

        // Shares the grades list with the Chinese grade button but writes gradeEn.
        dbenitem.setData(grades);
        dbenitem.setOnDropItemSelectListener(new DropdownButton.OnDropItemSelectListener() {
            @Override
            public void onDropItemSelect(int pos) {
                if (pos == 0) {
                    gradeEn = "不限";
                } else {
                    gradeEn = grades.get(pos).getName();
                }
                if (!TextUtils.isEmpty(searchStr)) {
                    start_id = "0";
                    search(searchStr);
                }
            }
        });

        // Builds the history chips and starts the hot-list request once every dropdown is wired.
        setHistory();
        getHotList();
    }
    private void initSomeData() {

        grades = new ArrayList<>();
        cnens = new ArrayList<>();
        subjects = new ArrayList<>();
        wordcounts = new ArrayList<>();
        // Order matters here: the language listener treats position 0 as Chinese and any other
        // position as English.
        cnens.add(new DropBean("语文", 3, ""));
        cnens.add(new DropBean("英语", 4, ""));
        // getCnListBiShen matches these exact names to choose its grade code.
        grades.add(new DropBean("年级", 3, ""));
        grades.add(new DropBean("小学", 4, ""));
        grades.add(new DropBean("初中", 5, ""));
        grades.add(new DropBean("高中", 6, ""));


        subjects.add(new DropBean("体裁", 3, "数学"));
        subjects.add(new DropBean("写人", 3, "英语"));
        subjects.add(new DropBean("叙事", 3, "物理"));
        subjects.add(new DropBean("写景", 3, "化学"));
        subjects.add(new DropBean("状物", 3, "语文"));
        subjects.add(new DropBean("议论文", 3, "生物"));
        subjects.add(new DropBean("读后感", 3, "地理"));
        subjects.add(new DropBean("散文", 3, "历史"));
        subjects.add(new DropBean("说明文", 3, "政治"));
        subjects.add(new DropBean("应用文", 3, "信息技术"));
        subjects.add(new DropBean("书信", 3, "通用技术"));
        subjects.add(new DropBean("日记", 3, "暑假作业"));
        subjects.add(new DropBean("小说", 3, "寒假作业"));

        wordcounts.add(new DropBean("字数", 3, "历史"));
        wordcounts.add(new DropBean("200字以下", 3, "0-200"));
        wordcounts.add(new DropBean("200-400字", 3, "200-400"));
        wordcounts.add(new DropBean("400-600字", 3, "400-600"));
        wordcounts.add(new DropBean("600-800字", 3, "600-800"));
        wordcounts.add(new DropBean("800字以上", 3, "800"));

    }

    /**
     * Loads the hot list shown before any search. It sends no query or cursor, posts code 1 on any
     * HTTP reply and code 0 on failure.
     */
    private void getHotList() {

        RequestBody formBody = new FormBody.Builder()  //创建表单请求体
                .add("platform", "i")//传递键值对参数
                .add("version", "2.4.1")
                .add("install_id", "YOUR_INSTALL_ID")
                .build();
        Request request = new Request.Builder()//创建Request 对象
                .url(Constants.essay() + "/composition/hot/")
                .post(formBody)
                .build();

        // Each request builds its own client with 10 second connect, read and write timeouts.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .readTimeout(10000L, TimeUnit.MILLISECONDS)
                .writeTimeout(10000L, TimeUnit.MILLISECONDS);

        OkHttpClient mOkHttpClient = builder.build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                System.out.println("IOException=" + e.toString());
                mHandler.sendEmptyMessage(0);

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the callback thread and handed over through the content
                // field, not through the message.
                content = response.body().string();
                mHandler.sendEmptyMessage(1);
            }
        });

    }

    /**
     * First Chinese search: posts the query, the three filters joined by underscores and the
     * cursor, then posts code 3 for any HTTP reply.
     */
    private void getCnList(String s) {
        RequestBody formBody = new FormBody.Builder()  //创建表单请求体
                .add("query", s)//传递键值对参数
                .add("filters", grade + "_" + form + "_" + words)
                .add("start_id", start_id)
                .add("platform", "a")
                .add("version", "2.3.0102")
                .build();
        Request request = new Request.Builder()//创建Request 对象
                .url(Constants.essay() + "/composition/search/")
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .post(formBody)
                .build();

        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .readTimeout(10000L, TimeUnit.MILLISECONDS)
                .writeTimeout(10000L, TimeUnit.MILLISECONDS);

        OkHttpClient mOkHttpClient = builder.build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                System.out.println("IOException=" + e.toString());
                mHandler.sendEmptyMessage(0);

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                content = response.body().string();
                System.out.println("content=" + content);
                // OkHttp calls onResponse for any HTTP status, so an error page is parsed by code
                // 3 and, when that fails, falls back to the second source.
                mHandler.sendEmptyMessage(3);
            }
        });

    }
    /**
     * Second Chinese source, called only from the code 3 fallback. It sends a JSON body with the
     * query, offset and grade code, then posts code 4.
     */
    private void getCnListBiShen(String s) {



        // "gp" is also the default, so an unset grade (不限) searches the same way as 小学.
        String gradeStr = "gp";
        if(grade.equals("小学")){
            gradeStr = "gp";
        }else if(grade.equals("初中")){
            gradeStr = "gm";
        }else if(grade.equals("高中")){
            gradeStr = "gh";
        }
        String url=Constants.essay2() + "/api/m/zw/search";
        MediaType JSON = MediaType.parse("application/json;charset=UTF-8");

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("query", s);
            // Offset is always 0, so this source yields a single page, and code 4 stops load-more
            // after filling it.
            jsonObject.put("offset", 0);
            jsonObject.put("grade", gradeStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(JSON, jsonObject.toString());
        Request request = new Request.Builder()//创建Request 对象
                .url(url)
                .post(requestBody)
                .build();

        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .readTimeout(10000L, TimeUnit.MILLISECONDS)
                .writeTimeout(10000L, TimeUnit.MILLISECONDS);

        OkHttpClient mOkHttpClient = builder.build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                System.out.println("IOException=" + e.toString());
                mHandler.sendEmptyMessage(0);

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                content = response.body().string();
                System.out.println("content=" + content);
                mHandler.sendEmptyMessage(4);
            }
        });

    }
    /**
     * English search: sends gradeEn alone as the filter, along with the query and the cursor, then
     * posts code 2 for any HTTP reply.
     */
    private void getEnList(String s) {

        RequestBody formBody = new FormBody.Builder()  //创建表单请求体
                .add("query", s)//传递键值对参数
                .add("filters", gradeEn)
                .add("start_id", start_id)
                .add("platform", "a")
                .add("version", "2.3.0102")
                .build();
        Request request = new Request.Builder()//创建Request 对象
                .url(Constants.essay() + "/composition/search/?lang=en ")
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .addHeader("UserAgent", "okhttp/3.5.0")
                .post(formBody)
                .build();

        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .readTimeout(10000L, TimeUnit.MILLISECONDS)
                .writeTimeout(10000L, TimeUnit.MILLISECONDS);

        OkHttpClient mOkHttpClient = builder.build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                System.out.println("IOException=" + e.toString());
                mHandler.sendEmptyMessage(0);

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                content = response.body().string();
                mHandler.sendEmptyMessage(2);
            }
        });

    }

    @Override
    protected void initEvent() {
        // Opens the detail screen with the tapped item's title, URL, source marker and abstract.
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ZuowenDetailActivity.start(getContext(), mAdapter.getItem(position).title, mAdapter.getItem(position).moreURL,
                        mAdapter.getItem(position).dataId, mAdapter.getItem(position).description);
            }
        });
        // Tapping the error footer resumes the load-more that failed.
        mAdapter.setError(R.layout.view_error_footer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAdapter.resumeMore();

            }
        });
        recyclerView.getErrorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Shows the clear icon only while the field has text. INVISIBLE keeps the icon's space, so
        // the row does not shift.
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    imgClear.setVisibility(View.VISIBLE);
                    tvOperate.setText("搜索");
                } else {
                    imgClear.setVisibility(View.INVISIBLE);
                    tvOperate.setText("搜索");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * Rebuilds the history chips from every saved key. In this class it is called only from
     * initView, so keys saved by later searches do not appear here until it runs again.
     */
    private void setHistory() {
        List<SearchKey> list = RealmHelper.getInstance().getSearchHistoryListAll();
        // With no saved keys, the existing chips are left in place.
        if (list != null && list.size() > 0) {

            wvSearchHistory.removeAllViewsInLayout();
            int size = list.size();
            for (int i = 0; i < size; i++) {
                final String query = list.get(i).getSearchKey();
                TextView tv = new TextView(mContext);
                tv.setTextColor(Color.parseColor("#ffffff"));
                tv.setText(query);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // setText also fires the text watcher, so the clear icon appears for the
                        // tapped key.
                        edtSearch.setText(query);
                        start_id = "0";
                        searchStr = query;
                        search(searchStr);
                    }
                });
                wvSearchHistory.addView(tv);
            }
        }
    }


    /**
     * Handles the clear-history icon, the search label and the clear-text icon.
     */
    @OnClick({R.id.tv_operate, R.id.img_clear, R.id.img_search_clear})
    public void back(View v) {
        switch (v.getId()) {
            case R.id.img_search_clear:
                RealmHelper.getInstance().deleteSearchHistoryAll();
                wvSearchHistory.removeAllViews();
                break;
            case R.id.tv_operate:
                // The query is read from the field only here; a history tap sets searchStr
                // directly instead.
                searchStr = edtSearch.getText().toString();
                if (!TextUtils.isEmpty(searchStr)) {
                    start_id = "0";
                    // The key is saved with the current time before the search starts. An empty
                    // field is rejected with a toast and leaves searchStr empty.
                    SearchKey searchKey = new SearchKey(searchStr, System.currentTimeMillis());
                    RealmHelper.getInstance().insertSearchHistory(searchKey);
                    search(searchStr);
                } else {
                    EventUtil.showToast(mContext, "请输入关键字");
                }
                break;
            case R.id.img_clear:
                edtSearch.setText("");
                // Emptying searchStr stops filter changes and onLoadMore from searching until a
                // new query is submitted. The list already shown stays as it is.
                searchStr = "";
                break;
        }
    }


    /**
     * Shows the progress view, which the handler hides on the next code, and sends the current
     * start_id to the source chosen by isSearchCn.
     */
    private void search(String s) {
        recyclerView.getProgressView().setVisibility(View.VISIBLE);
        if (isSearchCn) {
            getCnList(s);
        } else {
            getEnList(s);
        }
    }

    /**
     * Replaces the more, error and no-more footers with blank views. Their layouts are set only in
     * initView and initEvent, so the footers stay blank for later searches as well.
     */
    public void clearFooter() {
        mAdapter.setMore(new View(mContext), this);
        mAdapter.setError(new View(mContext));
        mAdapter.setNoMore(new View(mContext));

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * The adapter calls this when the more footer shows.
     */
    @Override
    public void onLoadMore() {
        if (!TextUtils.isEmpty(searchStr)) {
            // Takes the cursor from the last item: if its likeNum is "12345", the next request
            // sends start_id 12345, and the handler appends the results because the cursor is not
            // "0".
            start_id = mAdapter.getItem(mAdapter.getCount() - 1).likeNum;
            search(searchStr);
        } else {
            // While only the hot list is shown, searchStr is empty, so paging stops here.
            mAdapter.stopMore();
        }
    }

}
