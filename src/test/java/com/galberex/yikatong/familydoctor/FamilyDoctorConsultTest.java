package com.galberex.yikatong.familydoctor;

import static com.galberex.yikatong.familydoctor.FamilyDoctorFlow.follow;
import static com.galberex.yikatong.familydoctor.FamilyDoctorFlow.tapRow;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.galberex.yikatong.AppHarness;
import com.galberex.yikatong.AppTestRunner;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.FamilyDoctor.AskCreate2Activity;
import com.galberex.yikatong.activitys.FamilyDoctor.AskDetailActivity;
import com.galberex.yikatong.activitys.FamilyDoctor.FamilyDoctorActivity;
import com.galberex.yikatong.activitys.FamilyDoctor.GotoSignDoctorActivity;
import com.galberex.yikatong.activitys.FamilyDoctor.MyConsultActivity;
import com.galberex.yikatong.activitys.FamilyDoctor.SignDoctorIndexActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Consulting a team doctor: the doctor's page, then the question, which its detail and "我的咨询" show. */
@RunWith(AppTestRunner.class)
public class FamilyDoctorConsultTest {

    @Test
    public void aQuestionToATeamDoctorShowsInItsDetailAndInMyConsultations() {
        FamilyDoctorActivity doctor = follow(FamilyDoctorFlow.tapFamilyDoctor("13950000031", "410302199001010056", "洛阳市"));
        doctor.findViewById(R.id.iv_right).performClick();
        shadowOf(doctor.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.my_sign).performClick();
        GotoSignDoctorActivity teams = follow(doctor);
        tapRow((AdapterView<?>) teams.findViewById(R.id.xListView), 0);
        SignDoctorIndexActivity team = follow(teams);
        ListView members = team.findViewById(R.id.listView);
        members.getAdapter().getView(0, null, members).findViewById(R.id.relative_lay).performClick();
        assertTrue(AppHarness.texts(follow(team).findViewById(android.R.id.content)).contains("社区护理。"));
        members.getAdapter().getView(0, null, members).findViewById(R.id.consult_doctor_bt).performClick();
        AskCreate2Activity ask = follow(team);
        ((EditText) ask.findViewById(R.id.contentET)).setText("最近血压偏高，需要调整用药吗？");
        ask.findViewById(R.id.ask_tv).performClick();
        AppHarness.settle();
        AskDetailActivity detail = follow(ask);
        List<String> asked = AppHarness.texts(detail.findViewById(android.R.id.content));
        assertTrue(asked.toString(), asked.contains("最近血压偏高，需要调整用药吗？") && asked.contains("刚刚"));

        doctor.findViewById(R.id.zixun_iv).performClick();
        MyConsultActivity mine = follow(doctor);
        List<String> shown = AppHarness.texts(mine.findViewById(android.R.id.content));
        assertTrue(shown.toString(), shown.contains("病情描述：最近血压偏高，需要调整用药吗？") && shown.contains("李静"));
    }
}
