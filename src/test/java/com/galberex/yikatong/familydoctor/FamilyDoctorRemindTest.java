package com.galberex.yikatong.familydoctor;

import static com.galberex.yikatong.familydoctor.FamilyDoctorFlow.follow;
import static com.galberex.yikatong.familydoctor.FamilyDoctorFlow.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.AdapterView;

import com.galberex.yikatong.AppHarness;
import com.galberex.yikatong.AppTestRunner;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.FamilyDoctor.FamilyDoctorActivity;
import com.galberex.yikatong.activitys.FamilyDoctor.MedicationRemindListActivity;
import com.galberex.yikatong.activitys.FamilyDoctor.MessageList2Activity;
import com.galberex.yikatong.activitys.FamilyDoctor.NewRemFragment;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Reminders and messages: the kinds of message, the messages of a kind, and a medication reminder's screen. */
@RunWith(AppTestRunner.class)
public class FamilyDoctorRemindTest {

    @Test
    public void aKindOfReminderListsItsMessagesAndAMedicationReminderOpensTheMedicationList() {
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
        assertEquals(MedicationRemindListActivity.class, follow(messages).getClass());
    }
}
