/*
 * Drives a doctor's screens under Robolectric against the stub server, then checks what the server
 * stores and what the screens show once a resident's services and follow-ups are confirmed by
 * scan. Each test uses record() to go from the doctor's bench to a resident's health record, opens
 * further screens with open(), and fakes a scan with scan(), which hands the code to
 * QRScannerActivity in its "result" extra. open() keeps the controller of the screen it starts in
 * the shared field opened, and close() destroys that controller after each test. A test that
 * leaves a screen for another must therefore destroy the earlier controller itself. The stub
 * server is started once for the whole class.
 */
package com.galberex.yikatong.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galberex.yikatong.AppHarness;
import com.galberex.yikatong.AppTestRunner;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.activity.AntenatalFollowupActivity;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.activity.DiabetesFollowupActivity;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.activity.HealthRecordsActivity;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.activity.HypertensionFollowupActivity;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.activity.SignServiceDetailsActivity;
import com.galberex.yikatong.zxing.QRScannerActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** From the signed residents to a resident's services and follow-ups, confirmed only by a scan of that resident's code. */
@RunWith(AppTestRunner.class)
public class ResidentServiceTest {
    /**
     * Identity code of the resident that services() opens; the scan tests pass it as the code that
     * must match, and the stored follow-ups must carry it.
     */
    private static final String PID = "410302196001016104";
    /**
     * Controller of the screen open() started last; close() and the tests' own destroy calls are
     * what end it.
     */
    private ActivityController<? extends Activity> opened;

    @BeforeClass
    public static void server() {
        AppHarness.startServer();
    }

    @After
    public void close() {
        // Destroys only the screen held in opened; the scanner built in scan() is not tracked, so
        // it is not ended here.
        opened.destroy();
    }

    /** The doctor's path to a signed resident's health record: 签约居民, the resident called NAME. */
    private static HealthRecordsActivity record(String name) {
        Activity bench = DoctorFlow.familyDoctorItem(DoctorFlow.DOCTOR);
        bench.findViewById(R.id.sign_residents).performClick();
        Activity residents = DoctorFlow.next(bench);
        DoctorFlow.tapRow((ListView) residents.findViewById(R.id.residentList), name);
        HealthRecordsActivity record = DoctorFlow.next(residents);
        // Fails early if the tapped row opened some other resident's record.
        assertTrue(AppHarness.texts(record.getWindow().getDecorView()).contains(name));
        return record;
    }

    /** What the rows of the 居民详情 of the resident called NAME show. */
    private static String details(String name) {
        HealthRecordsActivity record = record(name);
        record.findViewById(R.id.residentdetail_rl).performClick();
        ListView list = DoctorFlow.next(record).findViewById(R.id.listView);
        String shown = "";
        // Asking the adapter for every position reads all rows, not only those a layout pass would
        // show.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row's texts are appended in their list string form, so the result can be
            // searched with contains but not split back into rows.
            shown += AppHarness.texts(list.getAdapter().getView(i, null, list));
        }
        return shown;
    }

    /** 刘桂兰's sign services, from her health record's 签约服务. */
    private SignServiceDetailsActivity services() {
        HealthRecordsActivity record = record("刘桂兰");
        record.findViewById(R.id.signserver_rl).performClick();
        // The cast fails the test if 签约服务 starts any other screen.
        return (SignServiceDetailsActivity) open(record);
    }

    private Activity open(Activity from) {
        // Robolectric only records the intent the last click started, so the screen is built here
        // from the intent's class name, with that same intent.
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            opened = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        } catch (ClassNotFoundException e) {
            // A class the intent names but the test classpath lacks becomes a test failure.
            throw new AssertionError(e);
        }
        AppHarness.settle();
        return opened.get();
    }

    /** Chooses 扫码确认 on the confirmation popup and has the scanner read CODE. */
    private static void scan(Activity screen, String code) {
        // Uses the newest popup window, so the confirm click just before this call must have
        // opened it.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.zxing_rl).performClick();
        Intent scanner = shadowOf(screen).getNextStartedActivity();
        // Fails unless choosing 扫码确认 started the scanner.
        assertEquals(QRScannerActivity.class.getName(), scanner.getComponent().getClassName());
        // The scanned code reaches the scanner only through the "result" extra; this controller is
        // not stored in opened.
        Robolectric.buildActivity(QRScannerActivity.class, scanner.putExtra("result", code)).setup();
        AppHarness.settle();
    }

    @Test
    public void serviceIsConfirmedOnlyByTheResidentsOwnCode() {
        SignServiceDetailsActivity services = services();
        // The same confirm view is clicked twice, so the second attempt also shows that a refused
        // scan leaves it usable.
        View confirm = DoctorFlow.withText(services.findViewById(R.id.listview), "确认服务");
        confirm.performClick();
        // A code other than PID: the 数据不匹配 toast and the absence of any stored hypertension
        // confirmation show that the mismatch is refused.
        scan(services, "410302195505056113");
        assertEquals("数据不匹配", ShadowToast.getTextOfLatestToast());
        assertFalse(StubServer.stored("serviceConfirms").contains("T_HYPERTENSION_FOLLOW"));

        confirm.performClick();
        scan(services, PID);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        String stored = StubServer.stored("serviceConfirms");
        // The confirmation names the follow-up type and also carries u6101, as the stub data
        // supplies it.
        assertTrue(stored, stored.contains("T_HYPERTENSION_FOLLOW") && stored.contains("u6101"));
        assertTrue(AppHarness.texts(services.getWindow().getDecorView()).contains("已确认"));
    }

    @Test
    public void hypertensionFollowupIsSavedThenConfirmedByScan() {
        SignServiceDetailsActivity services = services();
        View row = DoctorFlow.row((ListView) services.findViewById(R.id.listview), "高血压患者健康管理");
        row.findViewById(R.id.zhixing).performClick();
        // open() overwrites opened with the follow-up screen, so the services controller is kept
        // here and destroyed; the follow-up's controller is left for close().
        ActivityController<? extends Activity> servicesController = opened;
        Activity followup = open(services);
        servicesController.destroy();
        assertTrue(followup instanceof HypertensionFollowupActivity);
        followup.findViewById(R.id.sure_btn).performClick();
        AppHarness.settle();
        String saved = StubServer.stored("followups");
        // The first save must already store the follow-up with the resident's name, d6001 and PID,
        // before any scan.
        assertTrue(saved, saved.contains("刘桂兰") && saved.contains("d6001") && saved.contains(PID));
        // Dismisses the popup left by the first save before the systolic value is changed and the
        // form is saved again.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        ((EditText) followup.findViewById(R.id.shousuoya_edit)).setText("152");
        followup.findViewById(R.id.sure_btn).performClick();
        AppHarness.settle();

        scan(followup, PID);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // Element 0 of the stored follow-ups must hold 152, the value typed after the first save,
        // so the correction reaches the server.
        JsonObject corrected = new JsonParser().parse(StubServer.stored("followups")).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("152", corrected.get("sbp").getAsString());
        String confirms = StubServer.stored("serviceConfirms");
        // The confirmation must carry the saved follow-up's own id, which ties it to that record.
        assertTrue(confirms, confirms.contains("PHS_HYPERTENSION_FOLLOW") && confirms.contains(corrected.get("id").getAsString()));
        // Ends the follow-up screen before services() opens a fresh services screen and puts its
        // controller in opened.
        opened.destroy();
        View group = DoctorFlow.row((ListView) services().findViewById(R.id.listview), "高血压患者随访");
        // Climbs two parents from the text view that shows the group's name to the record's row,
        // which holds chakan_txt.
        View record = (View) DoctorFlow.withText(group, "高血压患者随访").getParent().getParent();
        assertEquals("已确认", ((TextView) record.findViewById(R.id.chakan_txt)).getText().toString());
        // The second resident's details must list diabetes but not the hypertension follow-up, so
        // the follow-up belongs to the first resident only.
        String hers = details("刘桂兰"), his = details("陈国强");
        assertTrue(hers, hers.contains("13961000001") && hers.contains("高血压") && hers.contains("高血压患者随访"));
        assertTrue(his, his.contains("13961000002") && his.contains("糖尿病") && !his.contains("高血压患者随访"));
    }

    @Test
    public void diabetesFollowupCorrectedAfterSavingIsSavedAndConfirmed() {
        HealthRecordsActivity record = record("陈国强");
        record.findViewById(R.id.signserver_rl).performClick();
        Activity services = open(record);
        View row = DoctorFlow.row((ListView) services.findViewById(R.id.listview), "2型糖尿病患者健康管理");
        row.findViewById(R.id.zhixing).performClick();
        // Same ordering as in the hypertension test: keep the services controller, then destroy it
        // once open() has replaced it.
        ActivityController<? extends Activity> servicesController = opened;
        Activity followup = open(services);
        servicesController.destroy();
        assertTrue(followup instanceof DiabetesFollowupActivity);
        followup.findViewById(R.id.sure_btn).performClick();
        AppHarness.settle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        ((EditText) followup.findViewById(R.id.bloodsugar_edit)).setText("7.8");
        followup.findViewById(R.id.sure_btn).performClick();
        AppHarness.settle();

        // The code refused for the first resident in the first test is this resident's own, so
        // here the confirmation goes through.
        scan(followup, "410302195505056113");
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JsonObject saved = new JsonParser().parse(StubServer.stored("followups")).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("7.8", saved.get("limosisGlucose").getAsString());
        JsonObject confirm = new JsonParser().parse(StubServer.stored("serviceConfirms")).getAsJsonArray().get(0).getAsJsonObject();
        // keyValue holds JSON inside a string, so it is parsed a second time to reach its ID.
        JsonObject key = new JsonParser().parse(confirm.get("keyValue").getAsString()).getAsJsonObject();
        assertEquals(saved.get("id").getAsString(), key.get("ID").getAsString());
    }

    @Test
    public void antenatalFollowupIsSavedAndSentOnConfirm() {
        SignServiceDetailsActivity services = services();
        ListView list = services.findViewById(R.id.listview);
        // Takes row 2 by position and checks its text, so a change in row order fails here instead
        // of opening the wrong service.
        View row = list.getAdapter().getView(2, null, list);
        assertTrue(AppHarness.texts(row).contains("孕产随访"));
        row.findViewById(R.id.zhixing).performClick();
        ActivityController<? extends Activity> servicesController = opened;
        Activity followup = open(services);
        servicesController.destroy();
        assertTrue(followup instanceof AntenatalFollowupActivity);
        followup.findViewById(R.id.sure_btn).performClick();
        // After saving, send_rl on the popup is used instead of a scan; the checks below show that
        // this alone stores the follow-up and its confirmation.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.send_rl).performClick();
        AppHarness.settle();
        String saved = StubServer.stored("followups");
        assertTrue(saved, saved.contains("PHS_ANTENATAL_FOLLOW") && saved.contains("刘桂兰") && saved.contains(PID));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(StubServer.stored("serviceConfirms").contains("PHS_ANTENATAL_FOLLOW"));
    }
}
