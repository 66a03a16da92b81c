/*
 * Opens the main screen, checks its two tab labels and that tapping the second tab moves the pager
 * to page 1, then taps each of the four list entries and checks which screen each one starts.
 */
package com.brinevo.ghost.zhushou.ui.activitys;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinevo.ghost.zhushou.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void tabsSwitchAndEntriesOpenTheFourLists() {
        // The stub server is started so the loads the main screen begins during setup have
        // something to answer them.
        StubServer.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The SmartTabLayout's first child holds one view per tab, in tab order.
        ViewGroup tabs = (ViewGroup) ((SmartTabLayout) main.findViewById(R.id.viewpagertab)).getChildAt(0);
        assertEquals("作业", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("作文", ((TextView) tabs.getChildAt(1)).getText().toString());
        tabs.getChildAt(1).performClick();
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());

        // entries and screens are paired by index: the i-th entry must start the i-th screen, read
        // off the next started Intent.
        int[] entries = {R.id.tv_zuoye_collect, R.id.tv_zuowen_collect, R.id.tv_collect, R.id.tv_history};
        Class<?>[] screens = {ZuoyeDaanCollectionActivity.class, ZuowenCollectionActivity.class,
                CollectionActivity.class, HistoryActivity.class};
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
