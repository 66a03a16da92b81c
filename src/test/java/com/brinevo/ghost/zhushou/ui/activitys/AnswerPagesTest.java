/*
 * Drives the book-page, page-view, collection and history screens under Robolectric against a
 * local stub HTTP server. Each test checks what a screen shows, which screen and extras a tap
 * starts, and what lands in the Realm database. Every test starts from an empty database and a
 * fresh plain host Activity. Screens are launched by calling their static start methods on that
 * host, taking the captured Intent, and building the real Activity from it. Waits polls for work
 * that finishes on other threads, and the list and row helpers dig the RecyclerView out of each
 * screen's list container.
 */
package com.brinevo.ghost.zhushou.ui.activitys;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinevo.ghost.zhushou.R;
import com.brinevo.ghost.zhushou.Waits;
import com.brinevo.ghost.zhushou.model.bean.Collection;
import com.brinevo.ghost.zhushou.model.bean.Record;
import com.brinevo.ghost.zhushou.model.bean.VideoInfo;
import com.brinevo.ghost.zhushou.model.bean.ZuoyeDaanCollection;
import com.brinevo.ghost.zhushou.model.db.RealmHelper;
import com.brinevo.ghost.zhushou.presenter.VideoListPresenter;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AnswerPagesTest {
    /**
     * PAGE2 is the title a tapped second page carries: the book title plus a page suffix.
     */
    static final String BOOK = "黄冈小状元作业本 三年级数学上册", PAGE2 = BOOK + " 第2页";
    /**
     * The Realm helper is a shared instance, so data written by one test stays unless setUp clears
     * it.
     */
    final RealmHelper db = RealmHelper.getInstance();
    StubServer server;
    Activity host;

    @Before
    public void setUp() {
        server = StubServer.start();
        // Clearing all three tables makes the ordering and count checks below start from nothing;
        // without it, rows from an earlier test would shift positions and sizes.
        db.deleteAllZuoyeDaanCollection();
        db.deleteAllCollection();
        db.deleteAllRecord();
        // The host only serves as the caller of the static start methods, so the test can read
        // back the Intent they build.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void bookPagesShowInOrderAndATappedPageOpens() throws Exception {
        ActivityController<VideoListActivity> book = openBook();
        VideoListActivity a = book.get();
        assertEquals(BOOK, text(a, R.id.title_name));
        RecyclerView list = list(a);
        // The adapter reports four items while getAllData holds three pages, so it counts one
        // extra row besides the data; later checks count that row too.
        Waits.until(() -> list.getAdapter().getItemCount() == 4);
        assertEquals(asList(page(1), page(2), page(3)), ((RecyclerArrayAdapter) list.getAdapter()).getAllData());
        // Row index 2 is the third page and its itemView is the ImageView; waiting for its
        // drawable lets the image loads finish before rows are clicked.
        Waits.until(() -> ((ImageView) row(list, 2)).getDrawable() != null);

        // Tapping row 1, the second page, should start the page screen with that page's URL as
        // both id and picture, and PAGE2 as the title.
        row(list, 1).performClick();
        assertEquals(asList("VideoInfoActivity", page(2), page(2), PAGE2), started(a, "dataId", "pic", "title"));

        a.findViewById(R.id.rl_back).performClick();
        assertTrue(a.isFinishing());
        // After the screen is destroyed, the refresh event posted to EventBus must not reach it,
        // so the list still reports four items.
        book.pause().stop().destroy();
        EventBus.getDefault().post(asList("x"), VideoListPresenter.Refresh_BookAnswerContent);
        Waits.idle(200);
        assertEquals(4, list.getAdapter().getItemCount());
    }

    @Test
    public void serverDownIsToldOnTheBookScreen() throws Exception {
        // With the server stopped before the screen opens, the load fails: the toast names the
        // server's address and the list holds only its extra row.
        server.stop();
        VideoListActivity a = openBook().get();
        assertTrue(Waits.until(ShadowToast::getTextOfLatestToast).contains("127.0.0.1"));
        assertEquals(1, list(a).getAdapter().getItemCount());
    }

    @Test
    public void collectTogglesTheBookAndTheZuoyeCollectionListFollows() throws Exception {
        // A pre-existing entry with time 1 must sort below the book collected now, which is the
        // newest.
        ZuoyeDaanCollection old = new ZuoyeDaanCollection();
        old.setId("hw3002");
        old.setTitle("一课一练");
        old.setTime(1);
        db.insertZuoyeDaanCollection(old);
        ZuoyeDaanCollectionActivity zuoye = Robolectric.buildActivity(ZuoyeDaanCollectionActivity.class).setup().get();
        assertEquals("作业收藏", text(zuoye, R.id.title_name));

        VideoListActivity a = openBook().get();
        assertCollectIcon(a, R.drawable.ic_video_collect_off);
        a.findViewById(R.id.rl_collect).performClick();
        assertCollectIcon(a, R.drawable.ic_video_collect_on);
        // Three items means two collected books plus the extra row, with the book just collected
        // listed first.
        Waits.until(() -> list(zuoye).getAdapter().getItemCount() == 3);
        assertEquals(asList(BOOK, "一课一练"), asList(title(zuoye, 0), title(zuoye, 1)));
        row(list(zuoye), 0).performClick();
        // The stored entry keeps the book's id, title and cover, so opening it relaunches the book
        // screen with the same extras that openBook passed.
        assertEquals(asList("VideoListActivity", "hw3001", BOOK, cover()), started(zuoye, "dataId", "title", "pic"));

        VideoListActivity again = openBook().get();
        // A fresh book screen reads the collected state back, so the icon starts on; toggling it
        // off drops the list to one book.
        assertCollectIcon(again, R.drawable.ic_video_collect_on);
        again.findViewById(R.id.rl_collect).performClick();
        assertCollectIcon(again, R.drawable.ic_video_collect_off);
        Waits.until(() -> list(zuoye).getAdapter().getItemCount() == 2);

        // Clearing leaves only the extra row in the list and nothing in the database.
        zuoye.findViewById(R.id.tv_clear).performClick();
        assertEquals(asList(1, 0), asList(list(zuoye).getAdapter().getItemCount(), db.getZuoyeDaanCollectionList().size()));
        zuoye.findViewById(R.id.rl_back).performClick();
        assertTrue(zuoye.isFinishing());
    }

    @Test
    public void aPageShowsIsRecordedCollectsReloadsAndCloses() throws Exception {
        VideoInfoActivity a = openPage(page(2), PAGE2);
        assertEquals(PAGE2, text(a, R.id.title_name));
        ImageView img = (ImageView) a.findViewById(R.id.img_source);
        Waits.until(() -> img.getDrawable() != null);
        // Opening the page records a history entry whose picture is the page URL, because openPage
        // sets dataId and pic both to it.
        Record record = db.getRecordList().get(0);
        assertEquals(asList(page(2), PAGE2, page(2)), asList(record.getId(), record.getTitle(), record.getPic()));

        assertCollectIcon(a, R.drawable.ic_video_collect_off);
        a.findViewById(R.id.rl_collect).performClick();
        assertCollectIcon(a, R.drawable.ic_video_collect_on);
        // Collecting stores a collection entry with the page title; the second click below removes
        // it again.
        assertEquals(PAGE2, db.getCollectionList().get(0).getTitle());
        Waits.idle(100); // ButterKnife drops a click until the looper ran
        a.findViewById(R.id.rl_collect).performClick();
        assertCollectIcon(a, R.drawable.ic_video_collect_off);
        assertEquals(0, db.getCollectionList().size());

        Waits.idle(100);
        // Keeping the current drawable lets the wait tell a reloaded image apart from the one
        // already shown.
        Object shown = img.getDrawable();
        a.findViewById(R.id.ll_again).performClick();
        Waits.until(() -> img.getDrawable() != null && img.getDrawable() != shown);
        a.findViewById(R.id.rl_back).performClick();
        assertTrue(a.isFinishing());
        // The idle lets work queued by the closing screen run before the test ends.
        Waits.idle(100);
    }

    @Test
    public void historyKeepsTheThirtyNewestOnceEach() throws Exception {
        // Thirty records, r1 to r30 with times 1 to 30, fill the history; r30 is the newest.
        for (int i = 1; i <= 30; i++) db.insertRecord(record("r" + i, i), 0);
        openPage("p", "p");
        List<Record> records = db.getRecordList();
        // Opening p keeps the count at 30: p comes first and the oldest, r1, is gone, leaving r2
        // last.
        assertEquals(asList(30, "p", "r2"), asList(records.size(), records.get(0).getId(), records.get(29).getId()));
        openPage("r5", "r5");
        records = db.getRecordList();
        // Opening r5 again moves it to the top instead of adding a duplicate, so nothing is
        // dropped and r2 stays last.
        assertEquals(asList(30, "r5", "p", "r2"), asList(records.size(), records.get(0).getId(), records.get(1).getId(), records.get(29).getId()));
    }

    @Test
    public void collectionAndHistoryShowTheirKindNewestFirstAndClearOnlyIt() throws Exception {
        // Each pass adds one collection and one history entry with the same time, so both lists
        // hold two items, with time 2 the newest.
        for (int i = 1; i <= 2; i++) {
            Collection c = new Collection();
            c.setId("c" + i);
            c.setTitle("c" + i);
            c.setTime(i);
            db.insertCollection(c);
            db.insertRecord(record("h" + i, i), 0);
        }
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        assertEquals("浏览记录", text(history, R.id.title_name));
        assertEquals(asList("h2", "h1"), asList(title(history, 0), title(history, 1)));
        row(list(history), 1).performClick();
        // Row 1 is the older entry, h1; its record's id and title go out as the extras.
        assertEquals(asList("VideoInfoActivity", "h1", "h1"), started(history, "dataId", "title"));
        history.findViewById(R.id.tv_clear).performClick();
        // Clearing history empties the records only: the list keeps its extra row and both
        // collections remain.
        assertEquals(asList(1, 0, 2), asList(list(history).getAdapter().getItemCount(), db.getRecordList().size(), db.getCollectionList().size()));

        CollectionActivity collection = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        assertEquals("我的收藏", text(collection, R.id.title_name));
        assertEquals(asList("c2", "c1"), asList(title(collection, 0), title(collection, 1)));
        row(list(collection), 0).performClick();
        assertEquals(asList("VideoInfoActivity", "c2"), started(collection, "dataId"));
        // A fresh record is added so that clearing collections can be seen to leave history alone.
        db.insertRecord(record("h3", 3), 0);
        collection.findViewById(R.id.tv_clear).performClick();
        assertEquals(asList(1, 0, 1), asList(list(collection).getAdapter().getItemCount(), db.getCollectionList().size(), db.getRecordList().size()));
    }

    private ActivityController<VideoListActivity> openBook() {
        // The start call only builds the Intent on the host; getNextStartedActivity then takes it,
        // and setup runs the new screen through create, start and resume. The controller is
        // returned so a test can drive the rest of the lifecycle.
        VideoListActivity.start(host, "hw3001", BOOK, cover());
        return Robolectric.buildActivity(VideoListActivity.class, shadowOf(host).getNextStartedActivity()).setup();
    }

    private VideoInfoActivity openPage(String url, String title) {
        // The page URL is used as both dataId and pic, so the page image is fetched from the stub
        // server at that URL.
        VideoInfo info = new VideoInfo();
        info.dataId = url;
        info.pic = url;
        info.title = title;
        VideoInfoActivity.start(host, info);
        return Robolectric.buildActivity(VideoInfoActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    /**
     * The title equals the id, so list titles can be checked against ids.
     */
    private static Record record(String id, long time) {
        Record r = new Record();
        r.setId(id);
        r.setTitle(id);
        r.setTime(time);
        return r;
    }

    private String page(int n) {
        // Page images are served by the stub server under /img; page(2), for example, is the base
        // URL followed by /img/page2.png.
        return server.base() + "/img/page" + n + ".png";
    }

    private String cover() {
        return server.base() + "/img/book1.png";
    }

    private static void assertCollectIcon(Activity a, int drawable) {
        // Checks the resource id the icon's drawable was made from, rather than comparing
        // drawables.
        assertEquals(drawable, shadowOf(((ImageView) a.findViewById(R.id.iv_collect)).getDrawable()).getCreatedFromResId());
    }

    /** The screen a started and the named extras. */
    private static List<String> started(Activity a, String... keys) {
        // getNextStartedActivity takes the Intent off the queue, so each call sees the next start,
        // and a second call for the same tap would not find it.
        Intent next = shadowOf(a).getNextStartedActivity();
        // The regex strips everything up to the last dot, so a class name ending in
        // .VideoInfoActivity becomes VideoInfoActivity; the extras follow in the order of keys,
        // with null for a missing one.
        List<String> out = new ArrayList<>(asList(next.getComponent().getClassName().replaceAll(".*\\.", "")));
        for (String key : keys) out.add(next.getStringExtra(key));
        return out;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String title(Activity a, int position) throws Exception {
        return ((TextView) row(list(a), position).findViewById(R.id.tv_title)).getText().toString();
    }

    private static RecyclerView list(Activity a) {
        // The view with id recyclerView is a container; the RecyclerView is the second child of
        // its first child.
        return (RecyclerView) ((ViewGroup) ((ViewGroup) a.findViewById(R.id.recyclerView)).getChildAt(0)).getChildAt(1);
    }

    /** The row, scrolled into view (again while the rows' images still change their heights). */
    private static View row(RecyclerView list, int position) throws Exception {
        // The scroll is repeated on each try because a holder for the position may not exist until
        // the rows have been laid out there.
        return Waits.until(() -> {
            list.scrollToPosition(position);
            return list.findViewHolderForAdapterPosition(position);
        }).itemView;
    }
}
