package com.galberex.yikatong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

/** The start job: the app comes up from its launcher with its four tabs. */
@RunWith(AppTestRunner.class)
public class AppStartTest {
    @BeforeClass
    public static void server() {
        AppHarness.startServer();
    }

    @Test
    public void launcherShowsFourTabsAndSwitchesBetweenThem() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHarness.settle();
        assertEquals("", Constant.APP_SALT);
        TabFragmentHost host = activity.findViewById(android.R.id.tabhost);
        assertEquals(4, host.getTabWidget().getTabCount());
        Class<?>[] fragments = {HomeFragmentNew.class, TravelFragment.class, MedicalNewFragment.class, MineFragment.class};
        for (int i = 0; i < 4; i++) {
            host.setCurrentTab(i);
            AppHarness.settle();
            assertTrue(fragments[i].isInstance(activity.getSupportFragmentManager().findFragmentById(R.id.content)));
        }
    }
}
