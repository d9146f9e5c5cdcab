/*
 * Checks the home tab as fed by the stub server. It covers the advert banner, the scrolling
 * notices and the news, and the screens each of them opens. It also covers a pushed notice opening
 * over the home screen, and the health-card status shown for each city a location event reports.
 * Helpers find the banner's ViewPager in the view tree and build whatever screen a tap started.
 * That screen is kept in last so its WebView can be inspected. The server starts once per class,
 * and each test clears the saved member and the static city afterwards.
 */
package com.galberex.yikatong.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.galberex.yikatong.AppHarness;
import com.galberex.yikatong.AppTestRunner;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.Home.HomeFragmentNew;
import com.galberex.yikatong.activitys.Home.MainActivity;
import com.galberex.yikatong.activitys.NoticeWebActivity;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.view.TabFragmentHost;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The home tab's adverts, notices and news from the server, and the city the device reports. */
@RunWith(AppTestRunner.class)
public class HomeTabTest {
    @BeforeClass
    public static void server() {
        AppHarness.startServer();
    }

    @After
    public void signOut() {
        StoreMember.getInstance().saveMember(RuntimeEnvironment.getApplication(), null);
        HomeFragmentNew.city = "正在定位";
    }

    private static MainActivity home() {
        // Builds and sets up MainActivity with no intent, then settles before the caller reads its
        // views.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHarness.settle();
        return main;
    }

    /**
     * Depth-first search for the first ViewPager at or below V. A view that is not a ViewGroup
     * ends the loop at once, and null means none was found.
     */
    private static ViewPager pager(View v) {
        if (v instanceof ViewPager) {
            return (ViewPager) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ViewPager p = pager(((ViewGroup) v).getChildAt(i));
            if (p != null) {
                return p;
            }
        }
        return null;
    }

    /** The screen {@link #opened} opened last. */
    private static Activity last;

    /** Taps the view, opens the screen it started and answers that screen's name. */
    private static String opened(Activity activity, View tapped) throws Exception {
        tapped.performClick();
        AppHarness.settle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Requires the tap to have started a screen, since next is dereferenced. The new screen
        // replaces the one held in last.
        last = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        AppHarness.settle();
        // Everything up to the last dot is dropped, in case the short class name still carries a
        // package part.
        return next.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    @Test
    public void signedInHomeShowsAdvertsNoticesAndNewsAndOpensThem() throws Exception {
        AppHarness.signIn("13910000021", "pw");
        MainActivity main = home();
        ViewPager banner = pager(main.findViewById(R.id.convenientBanner));
        // Three adverts are expected. Page 0 opens a web screen, and the URL that screen loaded is
        // read directly to check the page body.
        assertEquals(3, banner.getAdapter().getCount());
        assertEquals("WebAdvertisementActivity", opened(main, banner.getChildAt(0)));
        try (java.io.InputStream in = new java.net.URL(shadowOf((WebView) last.findViewById(R.id.wv_show)).getLastLoadedUrl()).openStream()) {
            String page = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            assertTrue(page, page.contains("<h3>体检套餐限时预约</h3>"));
        }
        List<String> texts = AppHarness.texts(main.findViewById(R.id.content));
        assertTrue(texts.toString(), texts.contains("五一假期景区开放时间调整"));
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("地铁一号线试运行", "春季过敏防护指南", "牡丹文化节闭幕")));
        // Tapping the notice switcher starts NoticeWebActivity, whose loaded data must be the
        // notice's body.
        main.findViewById(R.id.main_notice).performClick();
        assertEquals("五一期间各景区开放时间延长至19:00。", noticeShown(shadowOf(main).getNextStartedActivity()));
        RecyclerView news = main.findViewById(R.id.recyclerview_news);
        assertEquals("NewsWebActivity", opened(main, news.getChildAt(0)));
        assertEquals("NewsListActivity", opened(main, main.findViewById(R.id.main_news_more)));

        TabFragmentHost host = main.findViewById(android.R.id.tabhost);
        // The test cycles through tabs 1, 2, 3 and back to 0, idling three seconds on each. It
        // then checks that the notice switcher still advances: the current text must change after
        // three more seconds.
        for (int tab : new int[]{1, 2, 3, 0}) {
            host.setCurrentTab(tab);
            AppHarness.settle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        }
        TextSwitcher notice = main.findViewById(R.id.main_notice);
        String shown = ((TextView) notice.getCurrentView()).getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNotEquals(shown, ((TextView) notice.getCurrentView()).getText().toString());
    }

    private static String noticeShown(Intent intent) {
        NoticeWebActivity page = Robolectric.buildActivity(NoticeWebActivity.class, intent).setup().get();
        // Reads the data the notice screen passed to loadDataWithBaseURL, not a URL.
        return shadowOf((WebView) page.findViewById(R.id.wv_show)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void pushedNoticeOpensOverTheHomeScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // The process list is emptied before the push broadcast is sent. The test expects the
        // broadcast to start MainActivity, which in turn starts the notice screen with the pushed
        // HTML.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.emptyList());
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.EXTRA", "{\"extras_url\":\"<p>停水通知</p>\"}"));
        // Idling the main looper delivers the broadcast before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent launched = shadowOf(app).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launched).setup().get();
        assertEquals("<p>停水通知</p>", noticeShown(shadowOf(main).getNextStartedActivity()));
    }

    @Test
    public void cityFromTheDeviceShowsItsHealthCardService() {
        AppHarness.signIn("13910000022", "pw");
        MainActivity main = home();
        TextView status = main.findViewById(R.id.tv_medical_qr_status);
        // Each row pairs a city with its expected status: 洛阳市 shows 未办理, and the other cities show
        // 未开通. The city itself must also appear in tv_location.
        for (String[] c : new String[][]{{"洛阳市", "未办理"}, {"开封市", "未开通"}, {"北京市", "未开通"}}) {
            AMapLocation fix = new AMapLocation("gps");
            fix.setErrorCode(0);
            fix.setCity(c[0]);
            EventBus.getDefault().post(fix);
            AppHarness.settle();
            assertEquals(c[0], ((TextView) main.findViewById(R.id.tv_location)).getText().toString());
            assertEquals(c[0], c[1], status.getText().toString());
        }
    }
}
