/*
 * Checks what the 家庭医生 item opens for each role. A doctor account reaches RegionalDoctorActivity,
 * with the stored member carrying doctor and team ids. Each workbench tool starts its own screen,
 * and the message popup leads to a kind list whose rows pass a tasktype. A resident account first
 * binds an id card and then reaches FamilyDoctorActivity. The last test compares the recommended
 * count in work statistics before and after one notice.
 */
package com.galberex.yikatong.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ListView;

import com.galberex.yikatong.AppHarness;
import com.galberex.yikatong.AppTestRunner;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.FamilyDoctor.FamilyDoctorActivity;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.activity.*;
import com.galberex.yikatong.activitys.RegionalResident.medicalrecords.activity.IdCardMedical;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.view.pulltolistview.PullToRefreshListView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The home tab's 家庭医生 item opens the doctor's workbench for a doctor, and each tool opens its screen. */
@RunWith(AppTestRunner.class)
public class DoctorWorkbenchTest {
    @BeforeClass
    public static void server() {
        AppHarness.startServer();
    }

    @Test
    public void doctorGetsTheWorkbenchAndEachToolOpens() {
        Activity bench = DoctorFlow.familyDoctorItem(DoctorFlow.DOCTOR);
        assertTrue(bench instanceof RegionalDoctorActivity);
        assertTrue(AppHarness.texts(bench.getWindow().getDecorView()).contains("医生端"));
        // The member is read back from the app's store, which shows that sign-in saved the
        // server's doctor fields for this phone.
        User user = StoreMember.getInstance().getMember(RuntimeEnvironment.getApplication());
        assertEquals("d6001", user.getDoctorId());
        assertEquals("team6001", user.getTeamId());
        int[] tools = {R.id.sign_application, R.id.sign_residents, R.id.resident_consultation, R.id.service_rate,
                R.id.residents_notice, R.id.drug_delivery, R.id.followup_reminder, R.id.sign_statistics,
                R.id.number_of_consultations, R.id.recommended_times, R.id.team_member};
        Class<?>[] screens = {SignApplyListActivity.class, ResidentManagerActivity.class, ResidentAskActivity.class,
                FollowupEvaluatelistActivity.class, ResidentNoticeActivity.class, SendDrugsRecordActivity.class,
                FollowupRemindActivity.class, SignStatisticsActivity.class, AskStatisticsActivity.class,
                WorkStatisticsActivity.class, TeamIntroduceActivity.class};
        // tools[i] and screens[i] are paired by position. Only the intent's class is compared and
        // no screen is built. Each check removes its intent, so a tool that starts nothing fails
        // on null.
        for (int i = 0; i < tools.length; i++) {
            bench.findViewById(tools[i]).performClick();
            AppHarness.settle();
            assertEquals(screens[i].getName(), shadowOf(bench).getNextStartedActivity().getComponent().getClassName());
        }

        bench.findViewById(R.id.iv_right).performClick();
        // The application-level shadow returns the most recent popup, which is the one iv_right
        // just showed. Its message_notice row starts the kind list.
        shadowOf(bench.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.message_notice).performClick();
        Activity kinds = DoctorFlow.next(bench);
        // The pull-to-refresh wrapper holds the real ListView, and rows are tapped on that inner
        // view.
        ListView rows = ((PullToRefreshListView) kinds.findViewById(R.id.listview)).getRefreshableView();
        // Each kind's tap starts an intent carrying its tasktype letter, for example 用药提醒 gives A.
        // The intent is read and removed without opening its screen.
        for (String[] kind : new String[][]{{"健康资讯", "H"}, {"用药提醒", "A"}}) {
            DoctorFlow.tapRow(rows, kind[0]);
            assertEquals(kind[1], shadowOf(kinds).getNextStartedActivity().getStringExtra("tasktype"));
        }
        // Both earlier intents were removed, so the intent this tap starts is the one next opens.
        DoctorFlow.tapRow(rows, "健康资讯");
        String titles = AppHarness.texts(DoctorFlow.next(kinds).findViewById(R.id.listview)).toString();
        assertTrue(titles, titles.contains("秋冬季节预防流感") && titles.contains("2026年儿童期门诊流行病分析"));
    }

    @Test
    public void residentGetsTheFamilyDoctorScreenInstead() {
        // This phone is not one of the doctor accounts. It signs in before the id card is bound,
        // so the IdCardMedical submit applies to this account.
        AppHarness.signIn("13960000099", "pw6");
        IdCardMedical id = org.robolectric.Robolectric.buildActivity(IdCardMedical.class).setup().get();
        ((EditText) id.findViewById(R.id.idcard_medical_name)).setText("居民");
        ((EditText) id.findViewById(R.id.idcard_medical_idno)).setText("410302199001010013");
        id.findViewById(R.id.idcard_medical_submit).performClick();
        AppHarness.settle();
        // familyDoctorItem signs in again with the same phone before building MainActivity.
        assertTrue(DoctorFlow.familyDoctorItem("13960000099") instanceof FamilyDoctorActivity);
    }

    @Test
    public void workStatisticsOpensOnTheTrendAndListsTheWorkload() {
        Activity bench = DoctorFlow.familyDoctorItem(DoctorFlow.DOCTOR);
        // The test counts before sending instead of expecting a fixed number, because other tests
        // share the same server and can already have added notices.
        int before = recommendedToday(bench);
        bench.findViewById(R.id.residents_notice).performClick();
        Activity notices = DoctorFlow.next(bench);
        notices.findViewById(R.id.tv_right).performClick();
        Activity picker = DoctorFlow.next(notices);
        DoctorFlow.pickResidents(picker, "刘桂兰");
        DoctorFlow.send(DoctorFlow.next(picker), "明天上午体检，请空腹");
        // Sending one notice to one resident must raise today's count by exactly one.
        assertEquals(before + 1, recommendedToday(bench));
    }

    /**
     * Opens work statistics and checks that it starts on page 0, the trend. It then switches to
     * the data list and parses the first 推荐N条 among all texts, so 推荐3条 gives 3 and no match gives
     * 0. Finishing the screen lets the next call open a new one.
     */
    private static int recommendedToday(Activity bench) {
        bench.findViewById(R.id.recommended_times).performClick();
        WorkStatisticsActivity stats = DoctorFlow.next(bench);
        assertEquals(0, ((ViewPager) stats.findViewById(R.id.fragmentLayoutViewPager)).getCurrentItem());
        stats.findViewById(R.id.dataListTextView).performClick();
        AppHarness.settle();
        Matcher count = Pattern.compile("推荐(\\d+)条").matcher(AppHarness.texts(stats.getWindow().getDecorView()).toString());
        stats.finish();
        return count.find() ? Integer.parseInt(count.group(1)) : 0;
    }
}
