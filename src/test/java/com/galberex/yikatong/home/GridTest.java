/*
 * Checks that each item of the home grid and of the more screen's grids starts the expected
 * screen, or shows a toast instead. The user is signed in, and a location event reports 洛阳市.
 * tapAll taps every item in order, names what each tap started, and builds that screen so it must
 * set up without error. certifiedMore first completes ID certification, reached through the home
 * grid's appointment item. The stub server starts once for the class, and each test afterwards
 * clears the saved member and the static city.
 */
package com.galberex.yikatong.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.amap.api.location.AMapLocation;
import com.galberex.yikatong.AppHarness;
import com.galberex.yikatong.AppTestRunner;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.Home.HomeFragmentNew;
import com.galberex.yikatong.activitys.Home.MainActivity;
import com.galberex.yikatong.activitys.MoreFunctionActivity;
import com.galberex.yikatong.activitys.RegionalResident.basic.RegionalInhabitantsActivity;
import com.galberex.yikatong.activitys.RegionalResident.medicalrecords.activity.IdCardMedical;
import com.galberex.yikatong.util.StoreMember;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Each item of the home grid and of the "more" screen opens its screen. */
@RunWith(AppTestRunner.class)
public class GridTest {
    /**
     * Toast text for items whose service is not yet open.
     */
    private static final String SOON = "此服务即将上线，敬请期待!";

    @BeforeClass
    public static void server() {
        AppHarness.startServer();
    }

    @After
    public void signOut() {
        // Both a saved member and the static HomeFragmentNew.city outlive a test, so both are
        // reset before the next test.
        StoreMember.getInstance().saveMember(RuntimeEnvironment.getApplication(), null);
        HomeFragmentNew.city = "正在定位";
    }

    /** The home tab of a user just signed in, located in 洛阳市 by the device. */
    private static ActivityController<MainActivity> home(String phone) {
        AppHarness.signIn(phone, "pw");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        AppHarness.settle();
        // A location with error code 0 and city 洛阳市 is posted on the default EventBus after the
        // screen is set up and settled.
        AMapLocation fix = new AMapLocation("gps");
        fix.setErrorCode(0);
        fix.setCity("洛阳市");
        EventBus.getDefault().post(fix);
        AppHarness.settle();
        return main;
    }

    /** Taps item I of the grid and answers the screen it started, or null. */
    private static Intent tap(Activity activity, int gridId, int i) {
        GridView grid = activity.findViewById(gridId);
        grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
        AppHarness.settle();
        // Each call takes the next started intent from the shadow, so an intent from an earlier
        // tap is not read again. Null means this tap started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String name(Intent intent) {
        // Keeps only the simple class name; for example,
        // com.galberex.yikatong.activitys.MoreFunctionActivity becomes MoreFunctionActivity.
        return intent.getComponent().getClassName().replaceAll(".*\\.", "");
    }

    /** Taps each item of the grid, opens what it started, and answers the screens' names (or the toast shown instead). */
    private static List<String> tapAll(Activity activity, int gridId) throws Exception {
        List<String> opened = new ArrayList<>();
        for (int i = 0; i < ((GridView) activity.findViewById(gridId)).getAdapter().getCount(); i++) {
            // Toasts are cleared first, so a missing intent is paired only with a toast from this
            // tap. If neither appears, the entry is null.
            ShadowToast.reset();
            Intent next = tap(activity, gridId, i);
            opened.add(next == null ? ShadowToast.getTextOfLatestToast() : name(next));
            if (next != null) {
                // The started screen is built from its intent and set up, so it must start without
                // error. Its controller is not kept.
                Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
                AppHarness.settle();
            }
        }
        return opened;
    }

    /** The "more" screen of a user who was asked to certify by the home tab's appointment item, did so, and then reaches it. */
    private static MoreFunctionActivity certifiedMore(String phone) {
        ActivityController<MainActivity> app = home(phone);
        MainActivity main = app.get();
        // For an uncertified user, item 5 starts IdCardMedical. That intent is then used to build
        // the certification screen.
        Intent toCertify = tap(main, R.id.gv_total_quick, 5);
        // MainActivity is paused while certifying and resumed afterwards, so its resume path runs
        // before item 5 is tapped again. That second tap must now start AppointActivity.
        app.pause();
        IdCardMedical card = Robolectric.buildActivity(IdCardMedical.class, toCertify).setup().get();
        ((EditText) card.findViewById(R.id.idcard_medical_name)).setText("张三");
        ((EditText) card.findViewById(R.id.idcard_medical_idno)).setText("410302199001011235");
        card.findViewById(R.id.idcard_medical_submit).performClick();
        AppHarness.settle();
        app.resume();
        AppHarness.settle();
        assertEquals("AppointActivity", name(tap(main, R.id.gv_total_quick, 5)));
        return Robolectric.buildActivity(MoreFunctionActivity.class).setup().get();
    }

    @Test
    public void homeGridItemsOpenTheirScreens() throws Exception {
        MainActivity main = home("13910000011").get();
        // For this uncertified user, item 5 starts IdCardMedical and item 6 shows a toast instead
        // of starting a screen.
        assertEquals(Arrays.asList("TicketYearBuyActivity", "yearCardSceneActivity", "WaterPayActivity", "SubwayActivity",
                "RoutePlanActivity", "IdCardMedical", "未找到该身份证号的居民，请先实名认证", "MoreFunctionActivity"), tapAll(main, R.id.gv_total_quick));
    }

    @Test
    public void moreScreenItemsOpenTheirScreens() throws Exception {
        MoreFunctionActivity more = certifiedMore("13910000012");
        assertEquals(Arrays.asList("WaterPayActivity", "LifePayActivity", SOON, SOON, SOON, SOON), tapAll(more, R.id.gv_changyongfuwu));
        assertEquals(Arrays.asList("TicketYearBuyActivity", SOON, "yearCardSceneActivity"), tapAll(more, R.id.gv_chengshilvyou));
        assertEquals(Arrays.asList("AppointActivity", "FamilyDoctorActivity", "RegionalInhabitantsActivity", "MedicalRecordsAllActivity",
                "HealthListActivity", "HealthAttainmentTestListActivity", "LookPhysicalHspListActivity", "WebViewUtilsActivity",
                "HumanBodyActivity", "SelfTestSubjectActivity", "HealthKnowledgeActivity", "HealthyConsumptionActivity"),
                tapAll(more, R.id.gv_zhihuiyiliao));
        // subList(1, 4) keeps items 1 to 3 of the transport grid. Item 0 is tapped but not
        // compared.
        assertEquals(Arrays.asList("RechargeActivity", "RoutePlanActivity", "SubwayActivity"),
                tapAll(more, R.id.gv_gonggongjiaotong).subList(1, 4));
    }

    @Test
    public void residentHealthHomeOpensItsHealthScreens() {
        MoreFunctionActivity more = certifiedMore("13910000013");
        // Item 2 of the medical grid starts the resident health home. Its intent is used to build
        // that screen, whose four tiles are then tapped in turn.
        RegionalInhabitantsActivity health = Robolectric.buildActivity(RegionalInhabitantsActivity.class,
                tap(more, R.id.gv_zhihuiyiliao, 2)).setup().get();
        AppHarness.settle();
        List<String> opened = new ArrayList<>();
        for (int id : new int[]{R.id.appointment, R.id.healthjournal, R.id.healthrecord, R.id.selftest}) {
            health.findViewById(id).performClick();
            AppHarness.settle();
            opened.add(name(shadowOf(health).getNextStartedActivity()));
        }
        assertEquals(Arrays.asList("AppointActivity", "HealthJournalActivity", "HealthListActivity", "SelfTestSubjectActivity"), opened);
    }
}
