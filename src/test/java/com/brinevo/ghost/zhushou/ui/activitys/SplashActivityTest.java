/*
 * Checks the splash screen's first-run and later-run paths against the stub info server. On a
 * first run the splash stores the server's info and shows an agreement dialog whose links open
 * term pages. It starts the main screen only after the user agrees and grants three permissions;
 * exiting instead ends the splash without starting anything. A later run, marked by ischecked "1"
 * with permissions already granted, skips the dialog and goes straight on. Preferences are cleared
 * before each test, so every test begins as a first run.
 */
package com.brinevo.ghost.zhushou.ui.activitys;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brinevo.ghost.zhushou.R;
import com.brinevo.ghost.zhushou.Waits;
import com.brinevo.ghost.zhushou.utils.PreUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import stubserver.StubServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
        // Clearing the zhushou preferences removes ischecked, which the checks read with a default
        // of "0".
        app.getSharedPreferences("zhushou", 0).edit().clear().commit();
    }

    @Test
    public void firstRunAgreeStoresInfoAsksPermissionsAndOpensMain() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The version line follows the package's versionName, which is 2.4.4 unless a test changes
        // it.
        assertEquals("作业助手 V2.4.4", ((TextView) splash.findViewById(R.id.txt_version)).getText().toString());
        // The dialog shows after setup has returned, so the test polls for it.
        Dialog dialog = Waits.until(ShadowDialog::getLatestDialog);
        // The expected values come from the first entry of the same JSON file the stub server
        // answers with, read relative to the working directory.
        JsonObject entry = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/data/info.json")),
                StandardCharsets.UTF_8)).getAsJsonArray().get(0).getAsJsonObject();
        for (String key : entry.keySet()) {
            // Every key but version must be stored as a string preference under its own name; the
            // key is passed as the assertion message so a failure names it.
            if (!key.equals("version")) assertEquals(key, entry.get(key).getAsString(), PreUtils.getString(app, key, null));
        }

        dialog.findViewById(R.id.btn_enter).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("1", PreUtils.getString(app, "ischecked", "0"));
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // The request uses code 1024 and asks for three permissions; the grant results below are
        // passed back with that same code.
        assertEquals(1024, request.requestCode);
        assertEquals(3, request.requestedPermissions.length);
        splash.onRequestPermissionsResult(1024, request.requestedPermissions, new int[3]); // all PERMISSION_GRANTED
        // isad "1": the ad stand-in has no ad, so the app goes on after 1 s, not the 2 s wait
        Waits.idle(1200);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // Opening the main screen also finishes the splash.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void exitClosesDialogAndEndsSplash() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = Waits.until(ShadowDialog::getLatestDialog);
        dialog.findViewById(R.id.btn_exit).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(splash.isFinishing());
        // Three seconds is longer than either wait before the main screen, so finding nothing
        // started by then shows the exit stopped the flow.
        Waits.idle(3000);
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Exiting leaves the agreement flag unset.
        assertEquals("0", PreUtils.getString(app, "ischecked", "0"));
    }

    @Test
    public void linksOpenTermsAndPrivacyPages() throws Exception {
        // The controller is kept so the test can later take the splash through pause, stop and
        // restart.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        Dialog dialog = Waits.until(ShadowDialog::getLatestDialog);
        TextView tips = dialog.findViewById(R.id.tv_privacy_tips);
        openLink(splash, tips, "《用户协议》", "file:///android_asset/user.html");
        openLink(splash, tips, "《隐私政策》", "file:///android_asset/privacy.html");
        // back from a page, the dialog still waits for an answer
        controller.pause().stop().restart().resume();
        // The idle outlasts the waits that lead to the main screen, so no start here shows the
        // flow is still waiting on the dialog.
        Waits.idle(1500);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(dialog.isShowing());
    }

    private void openLink(SplashActivity splash, TextView tips, String key, String page) throws Exception {
        Spanned text = (Spanned) tips.getText();
        // Spans are looked up at the first character of the link text, the index where the key
        // begins.
        int at = text.toString().indexOf(key);
        // The link text must be coloured with dark_green from resources.
        assertEquals(app.getResources().getColor(R.color.dark_green),
                text.getSpans(at, at + 1, ForegroundColorSpan.class)[0].getForegroundColor());
        // Calling onClick directly does what a tap on the link does, which is to start a page
        // screen.
        text.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(tips);
        Intent next = shadowOf(splash).getNextStartedActivity();
        TermsActivity page1 = (TermsActivity) Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(TermsActivity.class), next).setup().get();
        // The WebView is the first child of the container frame.
        WebView web = (WebView) ((FrameLayout) page1.findViewById(R.id.web_view_container)).getChildAt(0);
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        // The name after the last slash, for example user.html, must exist in the app's assets;
        // open throws if it does not.
        app.getAssets().open(page.substring(page.lastIndexOf('/') + 1)).close();
        // Tapping the title view closes the page screen.
        page1.findViewById(R.id.text_user_title).performClick();
        assertTrue(page1.isFinishing());
    }

    @Test
    public void laterRunGoesOnWithoutDialog() throws Exception {
        goOnToMain();
        // No dialog at all is shown on a later run.
        assertNull(ShadowDialog.getLatestDialog());
        // The title preference comes from the server's entry for version 2.4.4, so info is still
        // fetched and stored without the dialog.
        assertEquals("发现新版本 V2.4.5", PreUtils.getString(app, "title", null));
    }

    @Test
    public void serverDownOrEmptyAnswerGoOnWithNothingStored() throws Exception {
        // a version the info server has no entry for: it answers []
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "2.4.2";
        goOnToMain();
        // The stub logs each request as a line; the first line must carry the changed version in
        // its query.
        assertTrue(server.requests().get(0).startsWith("GET /getzhushouinfo.php?version=2.4.2 "));
        server.stop();
        goOnToMain();
        // The only preference left is the ischecked value written by goOnToMain, so neither the
        // empty answer nor the failed connection stored anything.
        assertEquals(1, app.getSharedPreferences("zhushou", 0).getAll().size());
    }

    /** A later run: ischecked "1", permissions granted. */
    private void goOnToMain() throws Exception {
        // With ischecked "1" and the three permissions granted up front, the splash has nothing to
        // ask and goes on by itself.
        PreUtils.putString(app, "ischecked", "1");
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The main screen starts after a delay, so the test polls for the next started Intent.
        Intent next = Waits.until(() -> shadowOf(splash).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
