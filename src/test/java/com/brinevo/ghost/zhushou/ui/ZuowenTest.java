/*
 * Drives the essay tab of MainActivity under Robolectric against a StubServer. It covers
 * search-history tags, paging, the filter pickers, English mode, a second source, the detail
 * screen and the collection list. Rows are identified by the last path segment of each moreURL.
 * server.requests() serves as a request log, which assertions search after URL-decoding. Each test
 * starts with empty search history and essay collections and a newly started stub.
 */
package com.brinevo.ghost.zhushou.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinevo.ghost.zhushou.R;
import com.brinevo.ghost.zhushou.Waits;
import com.brinevo.ghost.zhushou.model.bean.SearchKey;
import com.brinevo.ghost.zhushou.model.bean.VideoType;
import com.brinevo.ghost.zhushou.model.bean.ZuowenCollection;
import com.brinevo.ghost.zhushou.model.db.RealmHelper;
import com.brinevo.ghost.zhushou.ui.activitys.MainActivity;
import com.brinevo.ghost.zhushou.ui.activitys.ZuowenCollectionActivity;
import com.brinevo.ghost.zhushou.ui.activitys.ZuowenDetailActivity;
import com.brinevo.ghost.zhushou.ui.adapter.ZuowenListAdapter;
import com.brinevo.ghost.zhushou.ui.fragments.ZuowenFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ZuowenTest {
    /**
     * The shared RealmHelper instance; setUp clears its history and essay collections so entries
     * from other tests cannot leak in.
     */
    private final RealmHelper db = RealmHelper.getInstance();
    private StubServer server;
    private MainActivity main;
    private View tab;

    @Before
    public void setUp() {
        db.deleteSearchHistoryAll();
        db.deleteAllZuowenCollection();
        server = StubServer.start();
    }

    /**
     * Builds MainActivity through its whole lifecycle, takes the root view of the ZuowenFragment
     * among the fragments, and waits for the five hot-list ids.
     */
    private void open() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ZuowenFragment) tab = f.getView();
        }
        waitIds("10001", "10002", "10004", "10009", "10012");
    }

    private static RecyclerView list(View root) {
        // Takes the first child of the EasyRecyclerView, then that child's second child, as the
        // inner RecyclerView; this depends on the library's view layout.
        return (RecyclerView) ((ViewGroup) ((ViewGroup) root.findViewById(R.id.recyclerView)).getChildAt(0)).getChildAt(1);
    }

    private List<VideoType> rows() {
        return ((ZuowenListAdapter) list(tab).getAdapter()).getAllData();
    }

    private void waitIds(String... ids) throws Exception {
        Waits.until(() -> {
            List<String> shown = new ArrayList<>();
            // For a moreURL ending in /composition/paper/10001 the id compared is 10001.
            for (VideoType v : rows()) shown.add(v.moreURL.substring(v.moreURL.lastIndexOf('/') + 1));
            return shown.equals(asList(ids));
        });
        // A shown footer asks for the next page: let that finish, as replies share one field.
        for (int n = -1; n != server.requests().size(); Thread.sleep(200)) {
            n = server.requests().size();
            Waits.idle(300);
        }
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private void scrollToEnd() throws Exception {
        // Position rows().size() is one past the data, which is where the footer sits.
        list(tab).scrollToPosition(rows().size());
        Waits.idle(300);
    }

    private void search(String q) throws Exception {
        ((EditText) tab.findViewById(R.id.edt_search)).setText(q);
        // A search runs by clicking tv_operate; it goes through click so the debounce has cleared
        // before the next click.
        click(R.id.tv_operate);
    }

    // ButterKnife drops clicks until its re-enable post has run, even in the next test.
    private void click(int id) throws Exception {
        tab.findViewById(id).performClick();
        Waits.idle(100);
    }

    private void pick(int id, int item) {
        tab.findViewById(id).performClick();
        // Clicks the picker, then chooses the item at that index in the dialog it opened; index 1
        // is the second name.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    }

    private String log() throws Exception {
        // Decoded so that Chinese query and filter values can be matched as plain text.
        return URLDecoder.decode(String.join("\n", server.requests()), "UTF-8");
    }

    private static Activity openRow(Activity from, View root, int row) throws Exception {
        // Waits until the row's holder exists, clicks it, and builds the detail activity from the
        // intent the click started.
        Waits.until(() -> list(root).findViewHolderForAdapterPosition(row)).itemView.performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(ZuowenDetailActivity.class, next).setup().get();
    }

    @Test
    public void openShowsHistoryTagsAndHotListATagSearchesClearEmptiesHistory() throws Exception {
        // Inserted with times 1 and 2, so 老师 is expected as the first tag.
        db.insertSearchHistory(new SearchKey("春天", 1));
        db.insertSearchHistory(new SearchKey("老师", 2));
        open();
        ViewGroup tags = tab.findViewById(R.id.wv_search_history);
        assertEquals("老师春天", ((TextView) tags.getChildAt(0)).getText() + "" + ((TextView) tags.getChildAt(1)).getText());
        View first = Waits.until(() -> list(tab).findViewHolderForAdapterPosition(0)).itemView;
        // Title and msg are joined, and msg starts with a bar, so the row reads title|tags.
        assertEquals("我的语文老师|三年级|写人|老师", text(first, R.id.tv_title) + text(first, R.id.tv_msg));

        // Tapping a tag searches for it and puts it in the search box.
        tags.getChildAt(0).performClick();
        waitIds("10001", "10002", "10003", "10005", "10006");
        assertEquals("老师", text(tab, R.id.edt_search));

        // Clearing history empties both the tag view and the stored list.
        click(R.id.img_search_clear);
        assertEquals(0, tags.getChildCount());
        assertEquals(0, db.getSearchHistoryListAll().size());
    }

    @Test
    public void aStalledServerEndsTheHotListWaitWithinSeconds() throws Exception {
        // Backlog 1 and no accept: a connection can be made, but nothing ever answers.
        try (ServerSocket stalled = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            // Points zhushou.essay at the stalled socket before the activity is built, so the
            // hot-list request goes there.
            System.setProperty("zhushou.essay", "http://127.0.0.1:" + stalled.getLocalPort());
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            Thread.sleep(9000); // the client gives up after 10 s
            // After the client's timeout the tab is expected to show the 没有啦 toast instead of
            // waiting on.
            Waits.until(() -> "没有啦".equals(ShadowToast.getTextOfLatestToast()));
        }
    }

    @Test
    public void chineseSearchKeepsHistoryPagesByLastPaperIdFiltersRerunPageOne() throws Exception {
        open();
        search("老师");
        // A search saves the key as the newest history entry and shows five rows.
        waitIds("10001", "10002", "10003", "10005", "10006");
        assertEquals("老师", db.getSearchHistoryListAll().get(0).getSearchKey());
        scrollToEnd();
        waitIds("10001", "10002", "10003", "10005", "10006", "10008", "10011");
        // Page two is requested with start_id set to the last shown id, 10006, and all three
        // filters at 不限.
        assertTrue(log().contains("filters=不限_不限_不限&start_id=10006"));

        // Each pick reruns page one and narrows the rows; picks 1, 1 and 2 on the three Chinese
        // pickers give filters 小学_写人_200-400 with start_id 0.
        pick(R.id.dbcnitem1, 1);
        waitIds("10001", "10002", "10005", "10011");
        pick(R.id.dbcnitem2, 1);
        waitIds("10001", "10005");
        pick(R.id.dbcnitem3, 2);
        waitIds("10001");
        assertTrue(log().contains("filters=小学_写人_200-400&start_id=0"));
    }

    @Test
    public void englishSearchUsesLangEnFiltersAndEndsWithNoMore() throws Exception {
        open();
        // The second language item switches to English: the hint changes, llcn is hidden and llen
        // is shown.
        pick(R.id.dbcnenitem, 1);
        assertEquals("输入关键字,如:teacher", ((EditText) tab.findViewById(R.id.edt_search)).getHint().toString());
        assertEquals(asList(View.GONE, View.VISIBLE),
                asList(tab.findViewById(R.id.llcn).getVisibility(), tab.findViewById(R.id.llen).getVisibility()));

        search("teacher");
        waitIds("20001", "20003");
        assertEquals("我的老师My Teacher", rows().get(0).title);
        // English requests carry lang=en in the URL, empty token and auth, and a body with the
        // query, a single filter and start_id 0.
        assertTrue(log().contains("/composition/search/?lang=en token= auth= body=query=teacher&filters=不限&start_id=0"));
        scrollToEnd();
        // After the two English rows the next page, requested with start_id 20003, brings nothing
        // and the 没有啦 toast appears.
        Waits.until(() -> "没有啦".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(log().contains("start_id=20003"));

        pick(R.id.dbenitem, 2);
        // dbenitem index 2 gives the filter 初中 and reruns from start_id 0.
        waitIds("20003");
        assertTrue(log().contains("filters=初中&start_id=0"));
    }

    @Test
    public void emptyBoxAsksForAKeywordAndImgClearEmptiesTheBox() throws Exception {
        open();
        ((EditText) tab.findViewById(R.id.edt_search)).setText("老师");
        // img_clear empties the box without running a search.
        click(R.id.img_clear);
        assertEquals("", text(tab, R.id.edt_search));
        // With an empty box, the search shows a toast asking for a keyword and saves no history
        // entry.
        click(R.id.tv_operate);
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        assertEquals(0, db.getSearchHistoryListAll().size());
    }

    @Test
    public void secondSourceAnswersWhenChineseFindsNothingItsRowShowsTheArticle() throws Exception {
        open();
        // 机器人 is expected to give a single row, 8801, from the second source.
        search("机器人");
        waitIds("8801");
        assertEquals(1, rows().size());
        View detail = openRow(main, tab, 0).getWindow().getDecorView();
        assertEquals("我和机器人朋友", text(detail, R.id.title_name));
        // That row's detail hides the web view and puts the article text in tv_content instead.
        assertEquals(View.GONE, detail.findViewById(R.id.web_view).getVisibility());
        Waits.until(() -> text(detail, R.id.tv_content).contains("小铁"));
    }

    @Test
    public void essayRowShowsItsPageCollectStoresItBackCloses() throws Exception {
        open();
        Activity detail = openRow(main, tab, 0);
        VideoType row = rows().get(0);
        // An essay row's detail loads its moreURL into the web view.
        assertEquals(row.moreURL, shadowOf((WebView) detail.findViewById(R.id.web_view)).getLastLoadedUrl());
        ImageView star = detail.findViewById(R.id.iv_collect);
        // Comparing drawable constant states shows the star icon changed without knowing which
        // resources are used.
        Object off = star.getDrawable().getConstantState();
        star.performClick();
        assertNotEquals(off, star.getDrawable().getConstantState());
        ZuowenCollection c = db.getZuowenCollectionList().get(0);
        // The stored collection uses moreURL as its id, CN as score and the row's description as
        // airTime.
        assertEquals(asList(row.moreURL, "我的语文老师", "CN", row.description),
                asList(c.getId(), c.getTitle(), c.getScore(), c.getAirTime()));
        detail.findViewById(R.id.tv_back).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void collectedNewestFirstReopenUncollectReloadsClearAll() throws Exception {
        // Two collections with times 1 and 2, whose ids point at the stub's papers 10001 and
        // 10002.
        for (int i = 1; i <= 2; i++) {
            ZuowenCollection c = new ZuowenCollection();
            c.setId(server.base() + "/composition/paper/1000" + i);
            c.setTitle("t" + i);
            c.setScore("CN");
            c.setAirTime("d" + i);
            c.setTime(i);
            db.insertZuowenCollection(c);
        }
        open();
        main.findViewById(R.id.tv_zuowen_collect).performClick();
        Activity list = Robolectric.buildActivity(ZuowenCollectionActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView rv = list(list.getWindow().getDecorView());
        // The adapter count runs one above the number of collections: 3 here, 2 after one is
        // removed, 1 after clearing.
        assertEquals(3, rv.getAdapter().getItemCount());
        Activity detail = openRow(list, list.getWindow().getDecorView(), 0);
        Intent in = detail.getIntent();
        // Row 0 is t2, the newer entry; its extras carry the url, CN as dataId and d2 as the
        // description.
        assertEquals(asList("t2", server.base() + "/composition/paper/10002", "CN", "d2"), asList(in.getStringExtra("title"),
                in.getStringExtra("url"), in.getStringExtra("dataId"), in.getStringExtra("description")));

        // Un-collecting in the detail screen makes the list reload with one collection.
        detail.findViewById(R.id.iv_collect).performClick();
        Waits.until(() -> rv.getAdapter().getItemCount() == 2);
        // tv_clear removes every collection at once, leaving only the extra adapter item.
        list.findViewById(R.id.tv_clear).performClick();
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals(0, db.getZuowenCollectionList().size());
    }
}
