/*
 * Exercises the appointment screens under Robolectric with a stub server that is started once per
 * class. The tests book from the home grid through the hospital, department, doctor and schedule
 * screens and then cancel from my appointments. They also sort and filter hospitals, check that a
 * region filter survives activity restarts, check link handling in the health tools page, and book
 * through the SMS-code screen reached from a page's JavaScript bridge. Each test certifies a user
 * by phone with HealthSteps.certify, then moves on by taking the intent the current screen started
 * and opening it with HealthSteps.open. firstItem and graded click list or grid items and read
 * back what the app shows.
 */
package com.galberex.yikatong.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.galberex.yikatong.AppHarness;
import com.galberex.yikatong.AppTestRunner;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.FamilyDoctor.HttpsWebViewActivity;
import com.galberex.yikatong.activitys.FamilyDoctor.js.InJavascript420;
import com.galberex.yikatong.activitys.Home.MainActivity;
import com.galberex.yikatong.activitys.RegionalResident.appointment.activity.AppointActivity;
import com.galberex.yikatong.activitys.RegionalResident.appointment.activity.AppointImageAddActivity;
import com.galberex.yikatong.activitys.RegionalResident.appointment.activity.DoctorSchedulingActivity;
import com.galberex.yikatong.activitys.RegionalResident.appointment.activity.MySymptomDocListActivity;
import com.galberex.yikatong.activitys.RegionalResident.appointment.activity.WebViewUtilsActivity;
import com.galberex.yikatong.application.ClassifyProject;
import com.galberex.yikatong.application.Constant;
import com.galberex.yikatong.application.FunctionName;
import com.galberex.yikatong.util.StoreMember;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.server.StubServer;

/** Booking a doctor's slot from the home tab's "预约挂号", finding it among my appointments and cancelling it. */
@RunWith(AppTestRunner.class)
public class AppointmentTest {
    @BeforeClass
    public static void server() {
        AppHarness.startServer();
    }

    /**
     * Clicks the first data row, skipping header views, so the position passed matches what the
     * app's item listener expects. Returns the next started intent, or null if the click started
     * nothing.
     */
    private static Intent firstItem(Activity a, int listId) {
        ListView list = a.findViewById(listId);
        list.performItemClick(list.getChildAt(list.getHeaderViewsCount()), list.getHeaderViewsCount(), 0);
        AppHarness.settle();
        return shadowOf(a).getNextStartedActivity();
    }

    /** Confirms the hospital filter with the grade at grid position GRADE and answers what the listed hospitals show. */
    private static String graded(Activity hospitals, int grade) {
        GridView grid = hospitals.findViewById(R.id.hspclass_gridview);
        // The grade index is passed as both position and id, and the clicked view is built by the
        // adapter rather than read from the grid.
        grid.performItemClick(grid.getAdapter().getView(grade, null, grid), grade, grade);
        hospitals.findViewById(R.id.screen_sure).performClick();
        AppHarness.settle();
        ListView list = hospitals.findViewById(R.id.swipe_target);
        String rows = "";
        // Joins each row's text list into one string, so a contains check can match any row.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows += AppHarness.texts(list.getAdapter().getView(i, null, list));
        }
        return rows;
    }

    @Test
    public void bookedSlotShowsAmongMyAppointments() {
        HealthSteps.certify("13940000031");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHarness.settle();
        // Hands the home fragment a RESULT_OK result carrying the city 洛阳市 under request code 101,
        // so the home tab has that city before the grid is used.
        main.getSupportFragmentManager().findFragmentById(R.id.content)
                .onActivityResult(101, Activity.RESULT_OK, new Intent().putExtra("city", "洛阳市"));
        AppHarness.settle();
        GridView grid = main.findViewById(R.id.gv_total_quick);
        int pos = 0;
        // Finds the grid position of the appointment entry in the home project list. If the entry
        // is missing, get runs past the end and throws.
        while (!FunctionName.Appoint.equals(ClassifyProject.getHomeNewProject().get(pos).getName())) {
            pos++;
        }
        // getChildAt(pos) relies on that position being among the grid's laid-out children.
        grid.performItemClick(grid.getChildAt(pos), pos, 0);
        AppHarness.settle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AppointActivity.class.getName(), next.getComponent().getClassName());

        Activity hospitals = HealthSteps.open(next);
        // Filters by grid position 3 and then by 1. Each result must contain one hospital and
        // exclude the other, which shows that confirming replaces the list rather than adding to
        // it.
        String second = graded(hospitals, 3), third = graded(hospitals, 1);
        assertTrue(second, second.contains("洛阳市第一人民医院") && !second.contains("洛阳市中心医院"));
        assertTrue(third, third.contains("洛阳市中心医院") && !third.contains("洛阳市第一人民医院"));
        // The hospital list is still filtered by position 1 when its first hospital is opened.
        Activity departments = HealthSteps.open(firstItem(hospitals, R.id.swipe_target));
        ListView small = departments.findViewById(R.id.department_child_list);
        // Doctors open from a click on the first sub-department row's inner child_ll, not through
        // the list's item click.
        small.getChildAt(0).findViewById(R.id.child_ll).performClick();
        AppHarness.settle();
        Activity doctors = HealthSteps.open(shadowOf(departments).getNextStartedActivity());
        Activity schedule = HealthSteps.open(firstItem(doctors, R.id.appoint_doctor_listview));
        Activity form = HealthSteps.open(HealthSteps.click(schedule, R.id.rowtwo_txtone));
        // Pressing appoint on the booking form must start AppointImageAddActivity. The test does
        // not open that screen.
        next = HealthSteps.click(form, R.id.appoint);
        assertEquals(AppointImageAddActivity.class.getName(), next.getComponent().getClassName());

        Activity mine = HealthSteps.open(HealthSteps.homeMenu(R.id.Appointment_record));
        String shown = HealthSteps.shown(mine);
        // Tomorrow is now plus 86,400,000 ms (one day), formatted yyyy-MM-dd in the default time
        // zone. The booked slot must carry that date and the state 已预约.
        String tomorrow = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() + 86400000L));
        assertTrue(shown, shown.contains(tomorrow) && shown.contains("已预约"));
        // Reads the stub's stored appointments as JSON to confirm the booking reached the server
        // with the doctor's name.
        assertTrue(StubServer.stored("appoints").contains("\"doctorName\":\"张明\""));

        Activity detail = HealthSteps.open(firstItem(mine, R.id.all_listview));
        HealthSteps.click(detail, R.id.cancel_btn);
        // The cancel button opens a confirm popup. Its sure button sends the cancel, and after
        // settle the detail screen must have finished.
        PopupWindow confirm = shadowOf(detail.getApplication()).getLatestPopupWindow();
        confirm.getContentView().findViewById(R.id.sure).performClick();
        AppHarness.settle();
        assertTrue(detail.isFinishing());
        // A freshly opened record list must show the booking as 已取消.
        shown = HealthSteps.shown(HealthSteps.open(HealthSteps.homeMenu(R.id.Appointment_record)));
        assertTrue(shown, shown.contains("已取消"));
    }

    @Test
    public void hospitalSortedByClinicCountOpensItsOwnDepartments() {
        HealthSteps.certify("13940000033");
        Activity hospitals = HealthSteps.open(new Intent(RuntimeEnvironment.getApplication(), AppointActivity.class));
        // doctor_num sorts the hospitals by clinic count. The first hospital must then pass its
        // name, the id h2 and its coordinates to the department screen as string extras.
        HealthSteps.click(hospitals, R.id.doctor_num);
        Intent departments = firstItem(hospitals, R.id.swipe_target);
        assertEquals("洛阳市第一人民医院", departments.getStringExtra("hospname"));
        assertEquals("h2", departments.getStringExtra("hspId"));
        assertEquals("34.68", departments.getStringExtra("Latitude"));
        assertEquals("112.47", departments.getStringExtra("Longitude"));
    }

    /** A region chosen for a department's doctors still holds when the filter is confirmed after a doctor was looked at. */
    @Test
    public void regionChosenForDepartmentDoctorsHoldsAfterADoctorIsOpened() {
        HealthSteps.certify("13940000034");
        ActivityController<MySymptomDocListActivity> list = Robolectric.buildActivity(MySymptomDocListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MySymptomDocListActivity.class).putExtra("docname", "呼吸内科")).setup();
        AppHarness.settle();
        // The region screen's intent is taken before the list is paused and stopped, as when
        // another screen covers it.
        Intent request = HealthSteps.click(list.get(), R.id.symptom_screen_all);
        list.pause().stop();
        Activity regions = HealthSteps.open(request);
        ListView rows = regions.findViewById(R.id.basic_appoint_lv);
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        // The list resumes without any result being delivered to it, so row 1 of the region screen
        // must reach it without onActivityResult.
        list.restart().resume();
        AppHarness.settle();
        // Opening a doctor must start DoctorSchedulingActivity. The list is then cycled through
        // stop and restart again, as on coming back from that screen.
        assertEquals(DoctorSchedulingActivity.class.getName(), firstItem(list.get(), R.id.symptomdoclistview).getComponent().getClassName());
        list.pause().stop().restart().resume();
        HealthSteps.click(list.get(), R.id.symptom_screen_sure);
        ListView doctors = list.get().findViewById(R.id.symptomdoclistview);
        String shown = "";
        for (int i = 0; i < doctors.getAdapter().getCount(); i++) {
            shown += AppHarness.texts(doctors.getAdapter().getView(i, null, doctors));
        }
        // After confirming the filter, the doctor rows must include one doctor and leave out the
        // other, which shows the region from row 1 still applies.
        assertTrue(shown, shown.contains("赵刚") && !shown.contains("李华"));
    }

    /** The health tools page opens its own links in place and a link to another site in the browser. */
    @Test
    public void healthToolsPageOpensOtherSitesInTheBrowser() {
        String tools = Constant.AreaApiServer + "AreaApp-API/jianKangGongJu/jianKangGongJu.html?deviceType=&tenantId=null";
        Activity page = HealthSteps.open(new Intent(RuntimeEnvironment.getApplication(), WebViewUtilsActivity.class).putExtra("url", tools));
        WebView web = page.findViewById(R.id.webview);
        // The shadow returns the client the activity installed. The test calls
        // shouldOverrideUrlLoading directly, as the WebView would.
        WebViewClient client = shadowOf(web).getWebViewClient();
        String own = Constant.AreaApiServer + "AreaApp-API/jianKangGongJu/xueYa.html";
        client.shouldOverrideUrlLoading(web, own);
        // A URL under Constant.AreaApiServer loads in the same WebView.
        assertEquals(own, shadowOf(web).getLastLoadedUrl());
        client.shouldOverrideUrlLoading(web, "https://www.health-news.example/article.html");
        // A URL on another host leaves the last loaded URL unchanged and instead starts an
        // ACTION_VIEW intent with that URL as its data.
        assertEquals(own, shadowOf(web).getLastLoadedUrl());
        Intent browser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.health-news.example/article.html", browser.getDataString());
    }

    /** The hospital page of a message books through the app's SMS-code screen: a code sent again, then the slot. */
    @Test
    public void slotBookedWithTheCodeSentAgainShowsAmongMyAppointments() {
        HealthSteps.certify("13940000032");
        String userId = StoreMember.getInstance().getMember(RuntimeEnvironment.getApplication()).getId();
        Activity web = HealthSteps.open(new Intent(RuntimeEnvironment.getApplication(), HttpsWebViewActivity.class)
                .putExtra("urlAddress", "https://app.health-portal.example:8001/SignDocServer/healthInformation/gongGao/gongGaoMingXi.html"));
        // Gets the object registered under the JavaScript name android and calls its method as
        // page script would.
        InJavascript420 page = (InJavascript420) shadowOf((WebView) web.findViewById(R.id.webView)).getJavascriptInterface("android");
        // Passes the slot as positional strings. The fee argument 10 later shows on the record
        // list as 10元.
        page.goSendMsg("13940000032", "2024-05-14", "普通门诊", "0102", "呼吸内科", "李华", "h1", "洛阳市中心医院", "普通门诊", "上午", "10",
                "张三", "000000", userId, "410302199001011235", "", "1");
        Activity code = HealthSteps.open(shadowOf(web).getNextStartedActivity());
        // The code is sent again before 123456 is typed, and submitting must close the code
        // screen.
        HealthSteps.click(code, R.id.appoint_send_message_repeat);
        ((EditText) code.findViewById(R.id.appoint_send_message_edit)).setText("123456");
        HealthSteps.click(code, R.id.appoint_send_message_btn);
        assertTrue(code.isFinishing());
        String shown = HealthSteps.shown(HealthSteps.open(HealthSteps.homeMenu(R.id.Appointment_record)));
        assertTrue(shown, shown.contains("2024-05-14") && shown.contains("10元") && shown.contains("已预约"));
    }
}
