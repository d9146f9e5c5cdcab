/*
 * Drives the family-doctor screens under Robolectric against a stub server: the family member
 * list, adding, changing and deleting members through FamilyMemberOperateActivity, and the
 * resident's own PersonalCenterActivity with its service records and tags. Each test logs in
 * through FamilyDoctorFlow.tapFamilyDoctor with a phone, an ID number and a city, then reaches
 * each next screen with follow. The helpers peek at the intent a screen starts before following
 * it. Once a form finishes, save replays the form's result into the member list with
 * receiveResult. Tests that overwrite the stub's regionalCard data put the old value back in
 * finally, and each refused endpoint is re-enabled in an inner finally so later steps see a normal
 * server.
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
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galberex.yikatong.AppHarness;
import com.galberex.yikatong.AppTestRunner;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.FamilyDoctor.FamilyDoctorActivity;
import com.galberex.yikatong.activitys.FamilyDoctor.FamilyMemberManagerActivity;
import com.galberex.yikatong.activitys.FamilyDoctor.FamilyMemberOperateActivity;
import com.galberex.yikatong.activitys.FamilyDoctor.ManageEditLabelActivity;
import com.galberex.yikatong.activitys.FamilyDoctor.PersonalCenterActivity;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.StoreMember;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServer;

/** Family members: the list heads with the resident found by the ID number; members are added, changed and deleted through their form; the resident's own page shows their service records. */
@RunWith(AppTestRunner.class)
public class FamilyMemberTest {

    @Test
    public void theMemberListShowsTheResidentAndKeepsTheMembersAddedChangedAndDeleted() {
        // follow, used throughout, takes an activity and returns the activity it just started. The
        // ID number given here belongs to the resident the list must show as 本人.
        FamilyDoctorActivity doctor = follow(FamilyDoctorFlow.tapFamilyDoctor("13950000041", "410302199001010072", "洛阳市"));
        doctor.findViewById(R.id.myfamily_iv).performClick();
        FamilyMemberManagerActivity members = follow(doctor);
        // AppHarness.texts gathers the strings under a view. The resident's entry must carry both
        // the display name and the 本人 marker.
        List<String> shown = AppHarness.texts(members.findViewById(android.R.id.content));
        assertTrue(shown.toString(), shown.contains("居民0041") && shown.contains("（本人）"));

        // The list's own editBtn, not a row's, leads to the personal center. The test keeps using
        // members after this, so that screen stays live underneath.
        members.findViewById(R.id.editBtn).performClick();
        PersonalCenterActivity self = follow(members);
        assertTrue(AppHarness.texts(self.findViewById(android.R.id.content)).contains("居民0041"));

        // The first member keeps the form's sex as set (false). The second is switched to women.
        // Each add runs the whole form and feeds its result back to members.
        add(members, "父亲", "张父", "410302195801010013", "13950004101", false);
        add(members, "母亲", "李母", "410302196203030028", "13950004102", true);
        ListView list = members.findViewById(R.id.listView);
        // Rows are flattened into one string list, so containsAll checks names, bracketed
        // relations, the community picked in add, and a birth date matching digits 7 to 14 of the
        // first ID number (19580101 gives 1958-01-01), without tying them to row order.
        assertTrue(rows(list).toString(), rows(list).containsAll(List.of("张父", "（父亲）", "李母", "（母亲）", "西工区社区卫生服务中心", "1958-01-01")));

        // Row 1 must be the second member, since the form then shows that ID number. open returns
        // the started intent so save can later replay the result against it.
        Intent open = open(members, list, 1, R.id.editBtn);
        FamilyMemberOperateActivity change = follow(members);
        assertEquals("410302196203030028", ((EditText) change.findViewById(R.id.idCardEt)).getText().toString());
        // tv_right is pressed once before the fields are edited. save presses it a second time to
        // submit.
        change.findViewById(R.id.tv_right).performClick();
        ((EditText) change.findViewById(R.id.trueNameTv)).setText("李秀兰");
        ((TextView) change.findViewById(R.id.relationTv)).setText("配偶");
        // Saves the new name and the relation 配偶 over the second member's record.
        save(members, change, open);

        // Deletes row 0 and confirms through the dialog's submit button. settle lets the delete
        // request finish before the list is reopened.
        list.getAdapter().getView(0, null, list).findViewById(R.id.deleteBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_submit).performClick();
        AppHarness.settle();

        // The list is reopened from the doctor screen rather than read from the old adapter, so
        // the checks see what the server kept.
        doctor.findViewById(R.id.myfamily_iv).performClick();
        ListView reopened = ((FamilyMemberManagerActivity) follow(doctor)).findViewById(R.id.listView);
        List<String> kept = rows(reopened);
        assertTrue(kept.toString(), kept.contains("李秀兰") && kept.contains("（配偶）"));
        // The second member's old name must be gone too, which shows the change replaced the
        // record instead of adding one.
        assertFalse(kept.toString(), kept.contains("张父") || kept.contains("李母"));
    }

    @Test
    public void aRecordedResidentWithoutTagsSeesTheRecordsOfTheirSignedServices() throws IOException {
        FamilyDoctorActivity doctor = follow(FamilyDoctorFlow.tapFamilyDoctor("13950000042", "410302199001010128", "洛阳市"));
        // The logged-in resident's userId from StoreMember is passed as the applicant of the sign
        // request.
        String me = StoreMember.getInstance().getMember(RuntimeEnvironment.getApplication()).getUserId();
        // Uses the API directly instead of the UI. execute() runs the call synchronously, so the
        // stub has stored the application before the loop below reads it.
        Retrofit.getApi().SignApply("team6001", me, "西工区社区卫生服务中心", "2027-01-05", "1", "13950000042", "居民0042", "410300").execute();
        String applyId = "";
        // Scans every stored sign application and keeps the applyId of the last one whose phone
        // matches. applyId stays empty if none matches.
        for (JsonElement e : new JsonParser().parse(StubServer.stored("signApplies")).getAsJsonArray()) {
            applyId = e.getAsJsonObject().get("phone").getAsString().equals("13950000042") ? e.getAsJsonObject().get("applyId").getAsString() : applyId;
        }
        Retrofit.getApi().acceptApplySign("d6001", applyId, "410300").execute();
        // Stores a record keyed by the resident's ID number. The personal center is later expected
        // to list 高血压患者健康管理 for it.
        Retrofit.getApi().saveHypertension("{\"securityUserBaseinfoId\":\"410302199001010128\",\"followupDoctorName\":\"王建国\"}", "410300").execute();
        // putData returns the previous regionalCard value, which the outer finally puts back.
        String card = StubServer.putData("regionalCard", "{\"isExistHealthCard\": true, \"healthCard\": {\"name\": \"居民0042\", \"sex\": \"男\","
                + " \"birthDay\": \"1990-01-01\", \"hspConfigCode\": \"h6001\", \"hspConfigName\": \"西工区社区卫生服务中心\"}}");
        try {
            // Refuses each of the two endpoints in turn, and the personal center must not finish
            // itself when either fails. Each refusal is lifted before the next, so only one
            // endpoint fails at a time.
            for (String refused : new String[]{"Dweller/IsExistHealthCard", "Dweller/GetResidentDetail"}) {
                StubServer.refuse(refused, true);
                try {
                    assertFalse(refused, self(doctor).isFinishing());
                } finally {
                    StubServer.refuse(refused, false);
                }
            }
            // With both endpoints answering again, a fresh personal center must list the service
            // record title and the resident's name.
            List<String> shown = rows(self(doctor).findViewById(R.id.listView));
            assertTrue(shown.toString(), shown.contains("高血压患者健康管理") && shown.contains("居民0042"));
        } finally {
            StubServer.putData("regionalCard", card);
        }
    }

    @Test
    public void aRecordedResidentWithTagsFindsThemSetInTheLabelEditor() {
        FamilyDoctorActivity doctor = follow(FamilyDoctorFlow.tapFamilyDoctor("13950000043", "410302196001016104", "洛阳市"));
        String card = StubServer.putData("regionalCard", "{\"isExistHealthCard\": true, \"healthCard\": {\"name\": \"刘桂兰\", \"sex\": \"女\","
                + " \"birthDay\": \"1960-01-01\", \"hspConfigCode\": \"h6001\", \"hspConfigName\": \"西工区社区卫生服务中心\"}}");
        try {
            PersonalCenterActivity self = self(doctor);
            // The tag area of the personal center must hold exactly the one tag 高血压.
            assertEquals(List.of("高血压"), AppHarness.texts(self.findViewById(R.id.id_flowlayout)));
            self.findViewById(R.id.editlabelTv).performClick();
            ManageEditLabelActivity editor = follow(self);
            // In the label editor, the set tag appears under current and the other tag, 糖尿病, under
            // not yet chosen.
            assertEquals(List.of("高血压"), AppHarness.texts(editor.findViewById(R.id.flowlayout_current)));
            assertEquals(List.of("糖尿病"), AppHarness.texts(editor.findViewById(R.id.flowlayout_noSort)));
            // Reopens the page with resident detail refused, and the tag must still show.
            StubServer.refuse("Dweller/GetResidentDetail", true);
            try {
                assertEquals(List.of("高血压"), AppHarness.texts(self(doctor).findViewById(R.id.id_flowlayout)));
            } finally {
                StubServer.refuse("Dweller/GetResidentDetail", false);
            }
        } finally {
            StubServer.putData("regionalCard", card);
        }
    }

    /** The resident's own personal center, opened from the family member list. */
    private static PersonalCenterActivity self(FamilyDoctorActivity doctor) {
        // Goes through the list's editBtn on every call, so each call opens fresh activities that
        // load from the server again.
        doctor.findViewById(R.id.myfamily_iv).performClick();
        FamilyMemberManagerActivity members = follow(doctor);
        members.findViewById(R.id.editBtn).performClick();
        return follow(members);
    }

    /** Adds a member through the add form: relation and community picked in their dialogs, then saved. */
    private static void add(FamilyMemberManagerActivity members, String relation, String name, String idNo, String phone, boolean woman) {
        members.findViewById(R.id.addBtn).performClick();
        // The intent is peeked before follow so that save can hand the form's result back under
        // the matching request.
        Intent open = shadowOf(members).peekNextStartedActivityForResult().intent;
        FamilyMemberOperateActivity add = follow(members);
        add.findViewById(R.id.relationTv).performClick();
        // The relation popup lists six entries in this order, and indexOf gives the row to tap.
        // For example, 母亲 gives row 1. A relation outside the list gives -1.
        tapRow((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listView),
                List.of("父亲", "母亲", "配偶", "子女", "平辈", "其他").indexOf(relation));
        add.findViewById(R.id.areaView).performClick();
        // Robolectric does not pass results between activities, so the community picker's result
        // is handed to the form by hand after its first row is tapped.
        Intent pick = shadowOf(add).peekNextStartedActivityForResult().intent;
        Activity areas = follow(add);
        tapRow((ListView) areas.findViewById(R.id.listView), 0);
        shadowOf(add).receiveResult(pick, shadowOf(areas).getResultCode(), shadowOf(areas).getResultIntent());
        // tv_right is pressed before the fields are filled, as on the change path.
        add.findViewById(R.id.tv_right).performClick();
        ((EditText) add.findViewById(R.id.idCardEt)).setText(idNo);
        // settle lets whatever the ID entry starts complete before name and phone are typed.
        AppHarness.settle();
        ((EditText) add.findViewById(R.id.trueNameTv)).setText(name);
        ((EditText) add.findViewById(R.id.phoneNumEt)).setText(phone);
        // Only women get a tap. For false, the radio group stays as the form set it.
        if (woman) {
            add.findViewById(R.id.RBSexwomen).performClick();
        }
        save(members, add, open);
    }

    /** The texts of every row of the list, as its adapter shows them. */
    private static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        // getView with a null convertView builds a fresh view for every adapter position, so rows
        // outside the visible area are included too, unlike getChildAt.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.addAll(AppHarness.texts(list.getAdapter().getView(i, null, list)));
        }
        return out;
    }

    /** Taps the control ID of list row I; answers the intent it starts. */
    private static Intent open(FamilyMemberManagerActivity members, ListView list, int i, int id) {
        list.getAdapter().getView(i, null, list).findViewById(id).performClick();
        return shadowOf(members).peekNextStartedActivityForResult().intent;
    }

    /** Saves the form and hands its result back to the member list, which reloads. */
    private static void save(FamilyMemberManagerActivity members, FamilyMemberOperateActivity form, Intent open) {
        form.findViewById(R.id.tv_right).performClick();
        AppHarness.settle();
        // A finished form means the save succeeded. The result code and intent are then replayed
        // on members with the original intent, so the request code matches.
        assertTrue(form.isFinishing());
        shadowOf(members).receiveResult(open, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        AppHarness.settle();
    }
}
