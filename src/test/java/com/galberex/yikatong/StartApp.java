/*
 * Runs the app once as a manual tool with no assertions. It maps -Dtab to a tab index, starts the
 * server itself (there is no @BeforeClass), launches MainActivity and switches tabs. It then
 * prints every text under R.id.content and saves a screenshot through AppHarness. Native graphics
 * mode and the fixed w360dp-h640dp-xhdpi qualifiers make the screenshot render real pixels at a
 * fixed size.
 */
package com.galberex.yikatong;

import android.view.View;

import com.galberex.yikatong.activitys.Home.MainActivity;
import com.galberex.yikatong.view.TabFragmentHost;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: the stand-in backend, then the app from its launcher, on the tab named by -Dtab
 * (home, travel, health or mine). Prints the screen's texts and writes its screenshot.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    /**
     * List order matches the host's tab indices, so -Dtab=health gives indexOf 2 and then
     * setCurrentTab(2).
     */
    private static final List<String> TABS = Arrays.asList("home", "travel", "health", "mine");

    @Test
    public void start() throws Exception {
        String tab = System.getProperty("tab", "home");
        int index = TABS.indexOf(tab);
        // An unknown name gives -1 from indexOf, and the run stops before the server or the
        // activity is started.
        if (index < 0) {
            throw new IllegalArgumentException("-Dtab is one of " + TABS);
        }
        AppHarness.startServer();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        AppHarness.settle();
        TabFragmentHost host = activity.findViewById(android.R.id.tabhost);
        host.setCurrentTab(index);
        AppHarness.settle();
        View content = activity.findViewById(R.id.content);
        System.out.println("== " + tab + " ==");
        for (String text : AppHarness.texts(content)) {
            System.out.println(text);
        }
        File png = AppHarness.screenshot(activity, tab);
        System.out.println("screenshot: " + png.getPath());
    }
}
