/*
 * Exercises the homework tab of the main screen against the stub server. It covers the first page
 * load with token headers, the grade and subject dropdowns, keyword and barcode search, paging at
 * the list end, pull-to-refresh, camera scanning and opening a book. setUp stores the two tokens,
 * opens the main screen, finds the homework fragment's list and waits for page 1 to load. Tests
 * then act on the tab and read back the adapter's ids, the stub server's request log and the
 * latest toast. Requests are matched as logged lines, so checks look for fragments of the JSON
 * body or the query.
 */
package com.brinevo.ghost.zhushou.ui.activitys;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brinevo.ghost.zhushou.R;
import com.brinevo.ghost.zhushou.Waits;
import com.brinevo.ghost.zhushou.model.bean.VideoInfo;
import com.brinevo.ghost.zhushou.ui.adapter.ClassificationAdapter;
import com.brinevo.ghost.zhushou.ui.fragments.ZuoyeFragment;
import com.brinevo.ghost.zhushou.utils.PreUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.EAN13Writer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ZuoyeFragmentTest {
    /**
     * Page 1 holds eight books, matching the pageSize of 8 that the request sends.
     */
    private static final List<String> PAGE1 = Arrays.asList("hw3001", "hw3002", "hw3003", "hw3004", "hw3005", "hw3006", "hw3007", "hw3008");
    private StubServer server;
    private MainActivity main;
    private View tab;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        // Both values are stored in preferences and show up in each logged request as token= and
        // auth=.
        PreUtils.putString(RuntimeEnvironment.getApplication(), "zuoyetoken", "zy-tok");
        PreUtils.putString(RuntimeEnvironment.getApplication(), "authorization", "Bearer au");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // The tab's root view is taken from whichever fragment is a ZuoyeFragment.
            if (f instanceof ZuoyeFragment) tab = f.getView();
        }
        list = (RecyclerView) ((ViewGroup) ((ViewGroup) tab.findViewById(R.id.recyclerView)).getChildAt(0)).getChildAt(1);
        // Waiting for laid-out rows as well as data ensures rows exist before tests click them.
        Waits.until(() -> ids().equals(PAGE1) && list.getChildCount() > 0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private List<String> ids() {
        List<String> ids = new ArrayList<>();
        // The ids come from the adapter's data in list order, not from the rows on screen.
        for (VideoInfo v : ((ClassificationAdapter) list.getAdapter()).getAllData()) ids.add(v.dataId);
        return ids;
    }

    private List<String> asked(String path) {
        List<String> out = new ArrayList<>();
        // Logged requests keep their arrival order, so index 0 is the earliest matching one.
        for (String r : server.requests()) if (r.contains(path)) out.add(r);
        return out;
    }

    private void search(String text) throws Exception {
        ((EditText) tab.findViewById(R.id.edt_search)).setText(text);
        tab.findViewById(R.id.tv_operate).performClick();
        // The idle gives the search time to send its request and handle the answer before the test
        // reads the result.
        Waits.idle(300);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private void choose(int button, int item) {
        tab.findViewById(button).performClick();
        // clickOnItem picks an item by its index in the dialog the dropdown just opened.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    }

    private void toast(String text) throws Exception {
        // Toasts arrive after network answers, so this polls; tests reset ShadowToast between
        // waits for the same text so an earlier toast cannot satisfy a later wait.
        Waits.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void opensPage1OfGrade3MathWithTokenHeaders() throws Exception {
        assertTrue(list.isShown());
        String r = asked("/newHomework/allHomeworks").get(0);
        // The logged line puts the headers before the body, which must ask for grade 3 and the
        // subject, page 1 of size 8; passing r as the message shows the whole line on failure.
        assertTrue(r, r.startsWith("POST /newHomework/allHomeworks token=zy-tok auth=Bearer au")
                && r.contains("\"grade\":3,\"subject\":\"数学\"") && r.contains("\"pageNum\":1,\"pageSize\":8"));
        assertEquals("黄冈小状元作业本 三年级数学上册", text(list.getChildAt(0), R.id.tv_title));
    }

    @Test
    public void dropdownsReloadPage1WithLoadingDialog() throws Exception {
        // A search runs first so the test can show that a dropdown used afterwards browses rather
        // than searches.
        search("一课一练");
        toast("没有啦!");
        ShadowToast.reset();
        int searches = asked("searchHomeworkByName").size();
        // Item index 9 shows 高三 and sends grade 12; the loading dialog stays up until the answer,
        // the single book hw12101, is in the list.
        choose(R.id.time1, 9);
        assertEquals("高三", text(tab, R.id.time1));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Waits.until(() -> ids().equals(Arrays.asList("hw12101")));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        toast("没有啦!");
        ShadowToast.reset();
        // Item index 4 of the second dropdown picks the subject; the reload keeps grade 12 and
        // starts again at page 1.
        choose(R.id.time2, 4);
        assertEquals("语文", text(tab, R.id.time2));
        toast("没有啦!");
        List<String> r = asked("/newHomework/allHomeworks");
        assertTrue(r.get(r.size() - 1).contains("\"grade\":12,\"subject\":\"语文\",\"masterNo\":\"MASTER_NO_PLACEHOLDER\",\"pageNum\":1"));
        // the list's end after a dropdown pages the chosen books, not the earlier search
        assertEquals(searches, asked("searchHomeworkByName").size());
    }

    @Test
    public void listEndAppendsPage2ThenStops() throws Exception {
        // Position 8 is the extra row after the eight books; bringing it into view loads page 2,
        // which adds one book, hw3009.
        list.scrollToPosition(8);
        Waits.until(() -> ids().size() == 9);
        assertEquals("hw3009", ids().get(8));
        list.scrollToPosition(9);
        // Page 3 comes back empty, which produces the toast.
        toast("没有啦!");
        Waits.idle(1000);
        List<String> r = asked("/newHomework/allHomeworks");
        // After a second's idle there are exactly three requests, for pages 1 to 3: once a page
        // comes back empty, no further page is asked for.
        assertEquals(3, r.size());
        assertTrue(r.get(1).contains("\"pageNum\":2") && r.get(2).contains("\"pageNum\":3"));
        assertEquals(9, ids().size());
    }

    @Test
    public void pullToRefreshReloadsPage1OfBrowseOrSearch() throws Exception {
        // The refresh listener is a private field of SwipeRefreshLayout, read by reflection from
        // the list's parent so the test can call onRefresh just as a pull would.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        SwipeRefreshLayout.OnRefreshListener pull = (SwipeRefreshLayout.OnRefreshListener) f.get(list.getParent());
        search("一课一练");
        // Two results are fewer than a page, yet the list end still asks for page 2, which is
        // empty and produces the toast.
        Waits.until(() -> ids().equals(Arrays.asList("hw3002", "hw3101")));
        assertTrue(asked("searchHomeworkByName").get(0).contains("\"pageNum\":1,\"pageSize\":8,\"name\":\"一课一练\""));
        toast("没有啦!");
        assertTrue(asked("searchHomeworkByName").get(1).contains("\"pageNum\":2"));
        pull.onRefresh();
        Waits.until(() -> asked("searchHomeworkByName").size() >= 3);
        // With text in the box, the refresh resends page 1 of the same search.
        assertTrue(asked("searchHomeworkByName").get(2).contains("\"pageNum\":1,\"pageSize\":8,\"name\":\"一课一练\""));
        tab.findViewById(R.id.img_clear).performClick();
        assertEquals("", text(tab, R.id.edt_search));
        // With the box cleared, the refresh goes back to browsing, which shows up as the second
        // allHomeworks request.
        pull.onRefresh();
        Waits.until(() -> ids().equals(PAGE1));
        assertTrue(asked("allHomeworks").get(1).contains("\"pageNum\":1"));
    }

    @Test
    public void thirteenCharactersLookUpTheBarcode() throws Exception {
        // Thirteen digits go to the barcode lookup as a GET with the same headers, instead of the
        // name search.
        search("9787530386910");
        Waits.until(() -> ids().equals(Arrays.asList("hw3001")));
        assertTrue(asked("/upload/newUploadBarcode").get(0).startsWith("GET /upload/newUploadBarcode?barcode=9787530386910 token=zy-tok auth=Bearer au"));
        // a 13-character name is looked up whole, and the server's NACK ends the wait
        search("语文&数学 三年级上册练习");
        toast("获取错误");
        // The loading dialog is closed after the error.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The query carries the name percent-encoded.
        assertTrue(asked("/upload/newUploadBarcode").get(1).contains("barcode=%E8%AF%AD%E6%96%87%26"));
    }

    @Test
    public void searchToastsEmptyBoxNothingFoundAndServerDown() throws Exception {
        // An empty box gives its toast at once, without any wait.
        search("");
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        search("奥数");
        toast("没有啦!");
        // With the server down, the search fails with a toast and the loading dialog is dismissed.
        server.stop();
        search("一课一练");
        toast("获取错误");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void scanNeedsCameraThenDecodesAndLooksUpTheBarcode() throws Exception {
        ShadowActivity shadow = shadowOf(main);
        tab.findViewById(R.id.tv_scan).performClick();
        ShadowActivity.PermissionsRequest ask = shadow.getLastRequestedPermission();
        // -1 is PERMISSION_DENIED; the result goes to main, which made the request, and main
        // answers with a toast.
        main.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{-1});
        assertEquals("缺少相机权限", ShadowToast.getTextOfLatestToast());
        // Granting the permission in the shadow lets the next tap start the capture screen instead
        // of asking again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Waits.idle(100);
        tab.findViewById(R.id.tv_scan).performClick();
        Intent scan = shadow.getNextStartedActivity();
        EasyCaptureActivity capture = Robolectric.buildActivity(EasyCaptureActivity.class, scan).setup().get();
        assertEquals("扫描条码", text(capture.getWindow().getDecorView(), R.id.tv_title));
        // The barcode is drawn at the camera preview size so one frame covers the whole preview.
        int w = capture.previewSize.width, h = capture.previewSize.height;
        BitMatrix code = new EAN13Writer().encode("9787530386910", BarcodeFormat.EAN_13, w, h);
        // NV21 holds a w×h luma plane followed by chroma at half that size, so a 640×480 preview
        // would need 307200 plus 153600 bytes. Filling with 128 gives neutral chroma; the loop
        // then writes the luma plane, 0 for each bar pixel and 255 for each space pixel.
        byte[] nv21 = new byte[w * h * 3 / 2];
        Arrays.fill(nv21, (byte) 128);
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) nv21[y * w + x] = code.get(x, y) ? 0 : (byte) 255;
        // A single frame delivered through the shadow camera's preview callback is enough for the
        // decode.
        shadowOf(capture.camera).invokePreviewCallback(nv21);
        assertTrue(capture.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        // The capture result is handed back to main as if the capture screen had returned; main
        // then toasts the code, puts it in the box and looks it up.
        shadow.receiveResult(scan, Activity.RESULT_OK, shadowOf(capture).getResultIntent());
        assertEquals("9787530386910", ShadowToast.getTextOfLatestToast());
        assertEquals("9787530386910", text(tab, R.id.edt_search));
        Waits.until(() -> ids().equals(Arrays.asList("hw3001")));
    }

    @Test
    public void rowOpensVideoListWithTheBook() throws Exception {
        // Row 1 is the second book, hw3002; its extras carry the id, title and cover URL.
        list.getChildAt(1).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("hw3002", next.getStringExtra("dataId"));
        assertEquals("一课一练 三年级数学上册", next.getStringExtra("title"));
        assertEquals(server.base() + "/img/book2.png", next.getStringExtra("pic"));
    }
}
