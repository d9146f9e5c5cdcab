/*
 * Covers a resident signing up with a family doctor team under Robolectric and the stub server,
 * from the team list to a doctor accepting the application. applyForm() walks the resident to the
 * application form of the first team, submit() fills in a sign date three days ahead and a phone
 * and commits it, and confirm() presses the submit button of the newest dialog. The tests check
 * the toasts, the records StubServer.stored returns, and what later screens show for the same
 * data. Stub team data changed by a test is put back in finally.
 */
package com.galberex.yikatong.familydoctor;

import static com.galberex.yikatong.familydoctor.FamilyDoctorFlow.follow;
import static com.galberex.yikatong.familydoctor.FamilyDoctorFlow.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.galberex.yikatong.AppHarness;
import com.galberex.yikatong.AppTestRunner;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.FamilyDoctor.FamilyDoctorActivity;
import com.galberex.yikatong.activitys.FamilyDoctor.GotoSignDoctorActivity;
import com.galberex.yikatong.activitys.FamilyDoctor.SignDoctorIndexActivity;
import com.galberex.yikatong.activitys.FamilyDoctor.SignServiceApplyActivity;
import com.galberex.yikatong.activitys.FamilyDoctor.SignServiceListActivity;
import com.galberex.yikatong.activitys.FamilyDoctor.MySignServiceListActivity;
import com.galberex.yikatong.activitys.FamilyDoctor.SignDoctorInfoActivity;
import com.galberex.yikatong.activitys.FamilyDoctor.SignServiceFragment;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.activity.SignDetailActivity;
import com.galberex.yikatong.util.TimeUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** Signing up with a family doctor team: team list, team, its services, the application and its cancelling. */
@RunWith(AppTestRunner.class)
public class FamilyDoctorSignUpTest {

    /** From the family doctor screen's menu "我的签约" to the filled-in application form of the first team. */
    private static SignServiceApplyActivity applyForm(String phone, String idNo) {
        FamilyDoctorActivity doctor = follow(FamilyDoctorFlow.tapFamilyDoctor(phone, idNo, "洛阳市"));
        doctor.findViewById(R.id.iv_right).performClick();
        shadowOf(doctor.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.my_sign).performClick();
        GotoSignDoctorActivity teams = follow(doctor);
        tapRow((AdapterView<?>) teams.findViewById(R.id.xListView), 0);
        SignDoctorIndexActivity team = follow(teams);
        // Checks that the first team row opened the expected team before its services are used.
        assertTrue(AppHarness.texts(team.findViewById(android.R.id.content)).contains("负责西工区居民的签约、随访与健康管理。"));
        team.findViewById(R.id.more_service_bt).performClick();
        SignServiceListActivity services = follow(team);
        // The team must offer exactly two services before the application form is reached.
        assertEquals(2, ((AdapterView<?>) services.findViewById(R.id.listView)).getAdapter().getCount());
        services.findViewById(R.id.sign_service_bt).performClick();
        return follow(services);
    }

    private static void submit(Activity form, String phone) {
        ((TextView) form.findViewById(R.id.sign_time_tv)).setText(TimeUtils.formatymd(System.currentTimeMillis() + 3 * 86400000L));
        ((TextView) form.findViewById(R.id.sign_phone_tv)).setText(phone);
        form.findViewById(R.id.commit_bt).performClick();
        AppHarness.settle();
    }

    private static void confirm() {
        // Uses the newest dialog, so it must follow the click that opened the confirmation.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_submit).performClick();
        AppHarness.settle();
    }

    @Test
    public void applicationToATeamIsStoredAndTheFormThenShowsItAsApplied() {
        SignServiceApplyActivity form = applyForm("13950000011", "410302199001010013");
        assertEquals("西工区社区卫生服务中心", ((TextView) form.findViewById(R.id.sign_address_tv)).getText().toString());
        submit(form, "13950000011");
        confirm();
        assertEquals("提交预约签约服务申请成功", ShadowToast.getTextOfLatestToast());
        assertTrue(StubServer.stored("signApplies").contains("\"phone\":\"13950000011\""));
        assertTrue(StubServer.stored("signApplies").contains("\"teamId\":\"team6001\""));

        // A fresh form built from the same intent has to reload the stored application, which it
        // must then show as applied, with its date and no commit button.
        SignServiceApplyActivity again = Robolectric.buildActivity(SignServiceApplyActivity.class, form.getIntent()).setup().get();
        AppHarness.settle();
        assertEquals("已申请", ((TextView) again.findViewById(R.id.state)).getText().toString());
        assertEquals(TimeUtils.formatymd(System.currentTimeMillis() + 3 * 86400000L), ((TextView) again.findViewById(R.id.sign_time_tv)).getText().toString());
        assertEquals(View.GONE, again.findViewById(R.id.commit_bt).getVisibility());
        again.findViewById(R.id.cancel_bt).performClick();
        confirm();
        assertEquals("取消预约成功", ShadowToast.getTextOfLatestToast());
        // After cancelling, no stored application may keep this phone.
        assertFalse(StubServer.stored("signApplies").contains("\"phone\":\"13950000011\""));
    }

    /** What the rows of LIST show, the row showing TEXT tapped when there is one. */
    private static String rows(AdapterView<?> list, String text) {
        String shown = "";
        int hit = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            List<String> row = AppHarness.texts(list.getAdapter().getView(i, null, list));
            // Keeps the first row whose texts include TEXT; later matches leave hit unchanged.
            hit = hit < 0 && row.contains(text) ? i : hit;
            shown += row;
        }
        if (hit >= 0) {
            // Clicks the matching row by position and id, which both equal its index, then lets
            // the result settle.
            list.performItemClick(list.getAdapter().getView(hit, null, list), hit, hit);
            AppHarness.settle();
        }
        return shown;
    }

    @Test
    public void anApplicationTheDoctorAcceptsMakesTheTeamTheResidentsOwn() {
        submit(applyForm("13950000013", "410302199001010048"), "13950000013");
        confirm();
        String applyId = "";
        // Keeps the applyId of the last stored application with this phone, which the doctor's
        // detail screen then opens.
        for (JsonElement e : new JsonParser().parse(StubServer.stored("signApplies")).getAsJsonArray()) {
            if (e.getAsJsonObject().get("phone").getAsString().equals("13950000013")) {
                applyId = e.getAsJsonObject().get("applyId").getAsString();
            }
        }
        // Signs in as the doctor with a null identity code to reach the doctor's bench.
        Activity bench = follow(FamilyDoctorFlow.tapFamilyDoctor("13960000001", null, "洛阳市"));
        // The application's detail is opened directly with its id, not through a list.
        SignDetailActivity detail = Robolectric.buildActivity(SignDetailActivity.class,
                new Intent().putExtra("id", applyId)).setup().get();
        AppHarness.settle();
        assertEquals(TimeUtils.formatymd(System.currentTimeMillis() + 3 * 86400000L), ((TextView) detail.findViewById(R.id.sign_time)).getText().toString());
        detail.findViewById(R.id.sure_btn).performClick();
        AppHarness.settle();
        assertEquals("已同意此申请", ShadowToast.getTextOfLatestToast());
        bench.findViewById(R.id.sign_residents).performClick();
        Activity residents = follow(bench);
        // Taps the applicant's row while gathering all row texts; the list must also still hold
        // the resident signed earlier.
        String listed = rows(residents.findViewById(R.id.residentList), "居民0013");
        assertTrue(listed, listed.contains("刘桂兰"));
        Activity record = follow(residents);
        record.findViewById(R.id.residentdetail_rl).performClick();
        String details = rows(follow(record).findViewById(R.id.listView), "");
        assertTrue(details, details.contains("居民0013") && details.contains("13950000013") && details.contains(", 西工区,"));
        record.findViewById(R.id.signserver_rl).performClick();
        Activity signed = follow(record);
        AdapterView<?> groups = signed.findViewById(R.id.listview);
        // Row 1's execute button opens a follow-up for the new resident, whose next date then
        // shows in the resident's own records.
        groups.getAdapter().getView(1, null, groups).findViewById(R.id.zhixing).performClick();
        Activity followup = follow(signed);
        ((TextView) followup.findViewById(R.id.nextfollowupdate_txt)).setText("2027-01-15");
        followup.findViewById(R.id.sure_btn).performClick();
        AppHarness.settle();

        // Signs in again as the applicant to see the team as the resident's own.
        FamilyDoctorActivity doctor = follow(FamilyDoctorFlow.tapFamilyDoctor("13950000013", "410302199001010048", "洛阳市"));
        doctor.findViewById(R.id.myfamily_doctor_iv).performClick();
        SignServiceFragment mine = follow(doctor);
        List<String> shown = AppHarness.texts(mine.findViewById(android.R.id.content));
        assertTrue(shown.toString(), shown.contains("家庭医生签约团队介绍") && shown.contains("负责西工区居民的签约、随访与健康管理。"));
        mine.findViewById(R.id.more_service_bt).performClick();
        MySignServiceListActivity services = follow(mine);
        shown = AppHarness.texts(services.findViewById(android.R.id.content));
        // The services list must show today's date, the date on which the doctor accepted.
        assertTrue(shown.toString(), shown.contains("基础服务包") && shown.contains("高血压患者健康管理") && shown.contains(TimeUtils.formatymd(System.currentTimeMillis())));
        AdapterView<?> groupList = services.findViewById(R.id.listView);
        ((AdapterView<?>) groupList.getAdapter().getView(1, null, groupList).findViewById(R.id.listview)).performItemClick(null, 0, 0);
        shown = AppHarness.texts(follow(services).findViewById(android.R.id.content));
        // The follow-up record must show the date the doctor set above.
        assertTrue(shown.toString(), shown.contains("王建国") && shown.contains("门诊") && shown.contains("2027-01-15"));
        mine.findViewById(R.id.team_header_lay).performClick();
        SignDoctorInfoActivity team = follow(mine);
        shown = AppHarness.texts(team.findViewById(android.R.id.content));
        assertTrue(shown.toString(), shown.contains("李静") && shown.contains("0379-63330001"));

        // A different resident signs in, one signed by the stub data, and must also get the team
        // introduction instead of the list of teams.
        doctor = follow(FamilyDoctorFlow.tapFamilyDoctor("13950000014", "410302196001016104", "洛阳市"));
        doctor.findViewById(R.id.myfamily_doctor_iv).performClick();
        assertTrue(AppHarness.texts(follow(doctor).findViewById(android.R.id.content)).contains("家庭医生签约团队介绍"));
    }

    @Test
    public void anUnsignedResidentsFamilyDoctorListsTheTeamsToSignWith() {
        FamilyDoctorActivity doctor = follow(FamilyDoctorFlow.tapFamilyDoctor("13950000017", "410302199001010056", "洛阳市"));
        doctor.findViewById(R.id.myfamily_doctor_iv).performClick();
        SignServiceFragment teams = follow(doctor);
        // An unsigned resident sees teams to choose from in no_sign_xListView, not a team
        // introduction.
        AdapterView<?> list = teams.findViewById(R.id.no_sign_xListView);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            shown.addAll(AppHarness.texts(list.getAdapter().getView(i, null, list)));
        }
        assertTrue(shown.toString(), shown.contains("西工区家庭医生一队") && shown.contains("涧西区家庭医生二队"));
        tapRow(list, 0);
        SignDoctorIndexActivity team = follow(teams);
        assertTrue(AppHarness.texts(team.findViewById(android.R.id.content)).contains("负责西工区居民的签约、随访与健康管理。"));
    }

    @Test
    public void loadingMoreTeamsAddsNoTeamTwice() {
        // Starts the server here so the stub data can be read and replaced before any screen loads
        // it.
        AppHarness.startServer();
        // The "[]" put here is only a way to read the current teams; the list of 21 replaces it on
        // the next put.
        String given = StubServer.putData("signTeams", "[]");
        JsonArray many = new JsonArray();
        for (int i = 0; i < 21; i++) {
            // Parsing the original data again on each pass gives a separate copy of the first
            // team, so changing id and name leaves the other copies alone.
            JsonObject team = new JsonParser().parse(given).getAsJsonArray().get(0).getAsJsonObject();
            team.addProperty("id", "team" + i);
            team.addProperty("teamName", "家庭医生" + i + "队");
            many.add(team);
        }
        StubServer.putData("signTeams", many.toString());
        try {
            FamilyDoctorActivity doctor = follow(FamilyDoctorFlow.tapFamilyDoctor("13950000018", "410302199001010056", "洛阳市"));
            doctor.findViewById(R.id.myfamily_doctor_iv).performClick();
            SignServiceFragment unsigned = follow(doctor);
            // Loading more after the first page must add only the 21st team: a duplicate would
            // push the count above 21.
            unsigned.onLoadMore();
            AppHarness.settle();
            // Calls the one-argument rows, which counts rows; the two-argument rows gathers texts
            // instead.
            assertEquals(21, rows(unsigned.findViewById(R.id.no_sign_xListView)));
            doctor.findViewById(R.id.iv_right).performClick();
            shadowOf(doctor.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.my_sign).performClick();
            GotoSignDoctorActivity teams = follow(doctor);
            teams.onLoadMore();
            AppHarness.settle();
            assertEquals(21, rows(teams.findViewById(R.id.xListView)));
        } finally {
            StubServer.putData("signTeams", given);
        }
    }

    private static int rows(ListView list) {
        // For example, 23 adapter entries with one header and one footer give 21 rows.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @Test
    public void aPhoneThatIsNotElevenDigitsIsRefusedBeforeAnythingIsSent() {
        SignServiceApplyActivity form = applyForm("13950000012", "410302199001010021");
        // A 7-digit phone must be refused with a toast, so no dialog is confirmed and no
        // application with that phone may be stored.
        submit(form, "1395000");
        assertEquals("手机号必须是11位", ShadowToast.getTextOfLatestToast());
        assertFalse(StubServer.stored("signApplies").contains("\"phone\":\"1395000\""));
    }
}
