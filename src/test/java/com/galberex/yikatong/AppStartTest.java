/*
 * Checks how MainActivity launches against the stub server. The first test lets the home tab load
 * and then walks the four tabs of the TabFragmentHost, checking which fragment class fills
 * R.id.content. The second sends two back key events. Both tests call AppHarness.settle so queued
 * work has run before assertions read the screen.
 */
package com.galberex.yikatong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.galberex.yikatong.activitys.Home.HomeFragmentNew;
import com.galberex.yikatong.activitys.Home.MainActivity;
import com.galberex.yikatong.activitys.Home.MedicalNewFragment;
import com.galberex.yikatong.activitys.Home.MineFragment;
import com.galberex.yikatong.activitys.Home.TravelFragment;
import com.galberex.yikatong.application.Constant;
import com.galberex.yikatong.view.TabFragmentHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The start job: the app comes up from its launcher with its four tabs and the home tab's data. */
@RunWith(AppTestRunner.class)
public class AppStartTest {
    @BeforeClass
    public static void server() {
        // Every test class calls this. The runner keeps stubs.server classes out of the sandbox
        // loader, so the server and its stored state are shared across classes.
        AppHarness.startServer();
    }

    @Test
    public void launcherShowsFourTabsWithTheHomeTabsDataAndNoUpdate() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Settling runs the callbacks posted to the main looper, so the home tab's list holds the
        // server's data before its texts are read.
        AppHarness.settle();
        assertEquals("", Constant.APP_SALT);
        // No dialog has been shown, so the app raised no update prompt at start.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(AppHarness.texts(activity.findViewById(R.id.content)).contains("五一假期景区开放时间调整"));
        TabFragmentHost host = activity.findViewById(android.R.id.tabhost);
        assertEquals(4, host.getTabWidget().getTabCount());
        Class<?>[] fragments = {HomeFragmentNew.class, TravelFragment.class, MedicalNewFragment.class, MineFragment.class};
        // Tab index i pairs with fragments[i]. Settling after each switch commits the fragment
        // transaction before findFragmentById reads it.
        for (int i = 0; i < 4; i++) {
            host.setCurrentTab(i);
            AppHarness.settle();
            assertTrue(fragments[i].isInstance(activity.getSupportFragmentManager().findFragmentById(R.id.content)));
        }
    }

    @Test
    public void backPressedTwiceLeavesTheApp() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first press only shows the exit toast. No clock is advanced between the two presses,
        // so the second press counts as the repeat and finishes the activity.
        activity.dispatchKeyEvent(back);
        assertFalse(activity.isFinishing());
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        activity.dispatchKeyEvent(back);
        assertTrue(activity.isFinishing());
    }
}
