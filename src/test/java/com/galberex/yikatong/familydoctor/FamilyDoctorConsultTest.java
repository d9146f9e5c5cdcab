/*
 * Walks a resident's family doctor screens under Robolectric, with the stub server, through
 * consulting a team member and reading a doctor notice. Each test starts from
 * FamilyDoctorFlow.tapFamilyDoctor with a phone, an identity code and a city, then moves on screen
 * by screen with follow(). Replies and notices are posted by calling the app's Retrofit API
 * directly, outside any screen. Where StubServer.refuse is set for a request path, only the step
 * inside try runs that way and finally clears it again, so the next steps and tests use the normal
 * path.
 */
package com.galberex.yikatong.familydoctor;

import static com.galberex.yikatong.familydoctor.FamilyDoctorFlow.follow;
import static com.galberex.yikatong.familydoctor.FamilyDoctorFlow.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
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
import com.galberex.yikatong.activitys.FamilyDoctor.GroupChatDetailActivity;
import com.galberex.yikatong.activitys.FamilyDoctor.MyConsultActivity;
import com.galberex.yikatong.activitys.FamilyDoctor.MyDoctorMessageActivity;
import com.galberex.yikatong.activitys.FamilyDoctor.SignDoctorIndexActivity;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.StoreMember;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

/** Consulting a team doctor: the doctor's page, then the question, which its detail and "我的咨询" show; a doctor's notice and its replies. */
@RunWith(AppTestRunner.class)
public class FamilyDoctorConsultTest {

    @Test
    public void aQuestionToATeamDoctorShowsInItsDetailAndInMyConsultations() throws IOException {
        FamilyDoctorActivity doctor = follow(FamilyDoctorFlow.tapFamilyDoctor("13950000031", "410302199001010056", "洛阳市"));
        doctor.findViewById(R.id.iv_right).performClick();
        shadowOf(doctor.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.my_sign).performClick();
        GotoSignDoctorActivity teams = follow(doctor);
        tapRow((AdapterView<?>) teams.findViewById(R.id.xListView), 0);
        SignDoctorIndexActivity team = follow(teams);
        ListView members = team.findViewById(R.id.listView);
        // Each getView call builds a new row view, so the member row is built again before its
        // consult button is tapped.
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

        // The question's id is read from the detail's tag_text extra and used to post a doctor
        // reply to that same question.
        String askId = detail.getIntent().getStringExtra("tag_text");
        Retrofit.getApi().docReply(askId, "", "http://127.0.0.1:18080/voice/" + askId + ".mp3", "5", "", "", "", "", "", "", "410300").execute();
        // A fresh detail screen built from the same intent is what loads the reply posted just
        // above.
        ListView replies = ((AskDetailActivity) Robolectric.buildActivity(AskDetailActivity.class, detail.getIntent()).setup().get()).findViewById(R.id.refreshListView);
        AppHarness.settle();
        // Position of the second data row. For example, with one header the headers sit at 0, the
        // first data row at 1, and the test reads row 2 as the voice reply.
        int voice = replies.getHeaderViewsCount() + 1;
        StubServer.refuse("Dweller/UpdateAudioStatus", true);
        try {
            // Tapping the voice icon while the audio status path is refused checks how the screen
            // behaves when that request fails.
            replies.getAdapter().getView(voice, null, replies).findViewById(R.id.speechIv).performClick();
            AppHarness.settle();
        } finally {
            StubServer.refuse("Dweller/UpdateAudioStatus", false);
        }
        // The new-reply marker must be hidden even though the status update was refused.
        assertEquals(View.GONE, replies.getAdapter().getView(voice, null, replies).findViewById(R.id.speechIsNewIv).getVisibility());

        // Goes back to the family doctor screen from the start of the test, which the question
        // screens never finished.
        doctor.findViewById(R.id.zixun_iv).performClick();
        MyConsultActivity mine = follow(doctor);
        List<String> shown = AppHarness.texts(mine.findViewById(android.R.id.content));
        assertTrue(shown.toString(), shown.contains("病情描述：最近血压偏高，需要调整用药吗？") && shown.contains("李静"));
    }

    @Test
    public void loadingMoreOfADoctorsNoticeAddsTheRepliesPastTheFirstPage() throws IOException {
        FamilyDoctorActivity doctor = follow(FamilyDoctorFlow.tapFamilyDoctor("13950000032", "41030219900101011X", "洛阳市"));
        // Id of the signed-in resident, used both as the notice's recipient and as the author of
        // every reply.
        String me = StoreMember.getInstance().getMember(RuntimeEnvironment.getApplication()).getUserId();
        Retrofit.getApi().saveDoctorNotify(me, "d6001", "下周一起测量血压", "", "", "", "", "", "", "", "", "", "410300").execute();
        String notifyId = "";
        for (JsonElement e : new JsonParser().parse(StubServer.stored("doctorNotices")).getAsJsonArray()) {
            // Keeps the id of the last stored notice addressed to this resident; if none matches,
            // notifyId stays "".
            notifyId = e.getAsJsonObject().get("residentIds").getAsString().equals(me) ? e.getAsJsonObject().get("notifyId").getAsString() : notifyId;
        }
        // Posts 24 replies, 回复1 to 回复24, which is more than the chat shows on its first page.
        for (int i = 1; i <= 24; i++) {
            Retrofit.getApi().AddDoctorNotifyReceive("回复" + i, me, notifyId, "410300", "", "", "1", "", "").execute();
        }
        doctor.findViewById(R.id.iv_right).performClick();
        shadowOf(doctor.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.my_doctor_note).performClick();
        MyDoctorMessageActivity notices = follow(doctor);
        tapRow((AdapterView<?>) notices.findViewById(R.id.converList), 0);
        GroupChatDetailActivity chat = follow(notices);
        ListView list = chat.findViewById(R.id.refreshListView);
        // The first page shows 20 rows, leaving the rest for loading more.
        assertEquals(20, rows(list).size());

        StubServer.refuse("Dweller/FindDoctorNotifyDetail", true);
        try {
            // A load-more while the detail path is refused must add no rows, as the next assertion
            // checks.
            chat.findViewById(R.id.xlistview_footer_content).performClick();
            AppHarness.settle();
        } finally {
            StubServer.refuse("Dweller/FindDoctorNotifyDetail", false);
        }
        assertEquals(20, rows(list).size());
        chat.findViewById(R.id.xlistview_footer_content).performClick();
        AppHarness.settle();
        List<List<String>> shown = rows(list);
        // After a load that goes through there must be 25 rows, one more than the 24 replies, and
        // every reply must be present with none dropped.
        assertEquals(shown.toString(), 25, shown.size());
        List<String> texts = new ArrayList<>();
        shown.forEach(texts::addAll);
        for (int i = 1; i <= 24; i++) {
            assertTrue(shown.toString(), texts.contains("回复" + i));
        }
    }

    /** The texts of each row of a chat list, headers and footers left out. */
    private static List<List<String>> rows(ListView list) {
        List<List<String>> out = new ArrayList<>();
        // Skips headers and footers by index. For example, a count of 22 with one header and one
        // footer reads positions 1 to 20, which is 20 rows.
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            out.add(AppHarness.texts(list.getAdapter().getView(i, null, list)));
        }
        return out;
    }
}
