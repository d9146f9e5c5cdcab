/*
 * Walks from the family doctor menu's message entry to the kinds of message, into the medication
 * messages, and from there to the reminder list. There two reminders are added, the first one's
 * first time is marked taken, and the first reminder is deleted. Each change is checked both on
 * screen and in the stub server's phoneReminds store, which is read as a JSON array.
 */
package com.galberex.yikatong.familydoctor;

import static com.galberex.yikatong.familydoctor.FamilyDoctorFlow.follow;
import static com.galberex.yikatong.familydoctor.FamilyDoctorFlow.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galberex.yikatong.AppHarness;
import com.galberex.yikatong.AppTestRunner;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.FamilyDoctor.FamilyDoctorActivity;
import com.galberex.yikatong.activitys.FamilyDoctor.MedicationRemindAddActivity;
import com.galberex.yikatong.activitys.FamilyDoctor.MedicationRemindListActivity;
import com.galberex.yikatong.activitys.FamilyDoctor.MessageList2Activity;
import com.galberex.yikatong.activitys.FamilyDoctor.NewRemFragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import stubs.server.StubServer;

/** Reminders and messages: the kinds of message, the messages of a kind, and a medication reminder's screen. */
@RunWith(AppTestRunner.class)
public class FamilyDoctorRemindTest {

    /** Fills the add form with DRUG and the first cycle, time, dose and route offered, and sends it. */
    private static void addReminder(MedicationRemindListActivity list, String drug) {
        list.findViewById(R.id.add_btn).performClick();
        MedicationRemindAddActivity add = follow(list);
        ((EditText) add.findViewById(R.id.yaoming_edt)).setText(drug);
        // Each *_rl or add_time_btn opens a picker and the *_sure after it confirms the first
        // value offered, so the pairs must stay in this order; tujing_rl opens the route list
        // tapped below.
        int[] taps = {R.id.zhouqi_rl, R.id.zhouqi_sure, R.id.add_time_btn, R.id.time_sure, R.id.yongliang_rl, R.id.yongliang_sure, R.id.tujing_rl};
        for (int id : taps) {
            add.findViewById(id).performClick();
        }
        tapRow((AdapterView<?>) add.findViewById(R.id.chanel_listview), 0);
        add.findViewById(R.id.apply_add_btn).performClick();
        AppHarness.settle();
        // The form finishing is the sign that the reminder was accepted.
        assertTrue(add.isFinishing());
    }

    private static View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    @Test
    public void aKindOfReminderListsItsMessagesAndTheMedicationListAddsMarksTakenAndDeletesReminders() {
        FamilyDoctorActivity doctor = follow(FamilyDoctorFlow.tapFamilyDoctor("13950000051", "410302199001010099", "洛阳市"));
        doctor.findViewById(R.id.iv_right).performClick();
        shadowOf(doctor.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.my_message).performClick();
        NewRemFragment kinds = follow(doctor);
        assertTrue(AppHarness.texts(kinds.findViewById(android.R.id.content)).contains("用药提醒"));
        tapRow((AdapterView<?>) kinds.findViewById(R.id.ListView), 0);
        MessageList2Activity messages = follow(kinds);
        AdapterView<?> list = messages.findViewById(R.id.message_listView);
        assertTrue(AppHarness.texts(list).toString(), AppHarness.texts(list).contains("服用硝苯地平缓释片"));
        tapRow(list, 0);
        MedicationRemindListActivity reminders = follow(messages);

        addReminder(reminders, "阿司匹林");
        addReminder(reminders, "二甲双胍");
        // The list is rebuilt from its own intent so that it reloads both new reminders; the old
        // instance is not used again.
        reminders = Robolectric.buildActivity(MedicationRemindListActivity.class, reminders.getIntent()).setup().get();
        AppHarness.settle();
        ListView drugs = reminders.findViewById(R.id.mdctionremind_homelistview);
        assertEquals(2, drugs.getAdapter().getCount());
        // getChildAt(0) is the laid-out first drug row, whose inner list of times is used; rows
        // built by row() are fresh views that the list does not hold.
        ListView times = drugs.getChildAt(0).findViewById(R.id.remind_time_listview);
        row(drugs, 1);
        row(times, 0).findViewById(R.id.state_img).performClick();
        AppHarness.settle();
        assertEquals("已执行", ((TextView) row(times, 0).findViewById(R.id.remind_time_stard)).getText().toString());
        JsonArray stored = new JsonParser().parse(StubServer.stored("phoneReminds")).getAsJsonArray();
        // The last two stored entries are the two reminders in the order they were added, so the
        // first added (size - 2) has its first time taken, with isTake "1", and the second (size -
        // 1) is still "0".
        assertEquals("1", stored.get(stored.size() - 2).getAsJsonObject().getAsJsonArray("message").get(0).getAsJsonObject().get("isTake").getAsString());
        assertEquals("0", stored.get(stored.size() - 1).getAsJsonObject().getAsJsonArray("message").get(0).getAsJsonObject().get("isTake").getAsString());

        // Row 0 is the first drug added; deleting it leaves one row, now the second drug, and
        // removes the first drug's name from the store.
        row(drugs, 0).findViewById(R.id.medication_item_delete_btn).performClick();
        AppHarness.settle();
        assertEquals(1, drugs.getAdapter().getCount());
        assertEquals("二甲双胍", ((TextView) row(drugs, 0).findViewById(R.id.drug_name)).getText().toString());
        assertFalse(StubServer.stored("phoneReminds").contains("阿司匹林"));
    }
}
