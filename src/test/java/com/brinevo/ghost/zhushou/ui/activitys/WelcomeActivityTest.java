/*
 * Runs the welcome screen three times: with the server answering for the installed version, with
 * it answering an empty list for an unknown version, and with it stopped. Each run must show the
 * version line and start the main screen. The first run stores the server's info; the other two
 * show a failure toast and store nothing.
 */
package com.brinevo.ghost.zhushou.ui.activitys;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.brinevo.ghost.zhushou.R;
import com.brinevo.ghost.zhushou.Waits;
import com.brinevo.ghost.zhushou.utils.PreUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void storesInfoOrToastsFailureThenOpensMain() throws Exception {
        StubServer server = StubServer.start();
        // Preferences are cleared so the stored token can only have come from this run.
        app.getSharedPreferences("zhushou", 0).edit().clear().commit();
        welcomeToMain("作业助手 V2.4.4");
        // The token read back is the value the stub server gives for version 2.4.4, and the
        // absence of a toast means no error was reported.
        assertEquals("zy-7f3a9c21e84b4d6a", PreUtils.getString(app, "zuoyetoken", null));
        assertNull(ShadowToast.getTextOfLatestToast());

        // Clearing again makes the final emptiness check cover only the two failing runs.
        app.getSharedPreferences("zhushou", 0).edit().clear().commit();
        // a version the info server has no entry for: it answers []
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "2.4.2";
        welcomeToMain("作业助手 V2.4.2");
        assertEquals("获取数据出错", ShadowToast.getTextOfLatestToast());

        server.stop();
        welcomeToMain("作业助手 V2.4.2");
        assertEquals("连接服务器出错", ShadowToast.getTextOfLatestToast());
        // Neither failing run wrote any preference.
        assertTrue(app.getSharedPreferences("zhushou", 0).getAll().isEmpty());
    }

    private void welcomeToMain(String versionLine) throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class,
                new Intent(app, WelcomeActivity.class)).setup().get();
        assertEquals(versionLine, ((TextView) welcome.findViewById(R.id.txt_version)).getText().toString());
        // The main screen starts after the load finishes, so the test polls for its Intent.
        Intent next = Waits.until(() -> shadowOf(welcome).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
