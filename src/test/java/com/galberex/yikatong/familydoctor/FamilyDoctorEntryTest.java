/*
 * Checks the way into the family doctor section and the screens it opens, using Robolectric and
 * the stub server. opens() holds the shared check: the next started screen must be exactly the
 * expected class and must not be finishing. The tests sign in through
 * FamilyDoctorFlow.tapFamilyDoctor, then click buttons or entries in the popup menu. One test
 * swaps the stub's channel data and puts it back in finally, and one resets the toast record so
 * that only toasts after the confirming click are seen.
 */
package com.galberex.yikatong.familydoctor;

import static com.galberex.yikatong.familydoctor.FamilyDoctorFlow.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.galberex.yikatong.AppHarness;
import com.galberex.yikatong.AppTestRunner;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.FamilyDoctor.DrugSummitActivity;
import com.galberex.yikatong.activitys.FamilyDoctor.FamilyDoctorActivity;
import com.galberex.yikatong.activitys.FamilyDoctor.FamilyMemberManagerActivity;
import com.galberex.yikatong.activitys.FamilyDoctor.GotoSignDoctorActivity;
import com.galberex.yikatong.activitys.FamilyDoctor.HealthTestActivity;
import com.galberex.yikatong.activitys.FamilyDoctor.MyConsultActivity;
import com.galberex.yikatong.activitys.FamilyDoctor.MyDoctorMessageActivity;
import com.galberex.yikatong.activitys.FamilyDoctor.MySignServiceListActivity;
import com.galberex.yikatong.activitys.FamilyDoctor.NewRemFragment;
import com.galberex.yikatong.activitys.FamilyDoctor.SignServiceEvaluateListActivity;
import com.galberex.yikatong.activitys.FamilyDoctor.SignServiceFragment;
import com.galberex.yikatong.activitys.FamilyDoctor.activity.HealthKnowledgeActivity;
import com.galberex.yikatong.activitys.Home.MainActivity;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.StoreMember;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** The way in: the home tab's "家庭医生" item, the city's service flag, and the screens the family doctor screen opens. */
@RunWith(AppTestRunner.class)
public class FamilyDoctorEntryTest {

    /**
     * Compares with equals on getClass(), so a subclass of the expected screen fails; the message
     * names the screen that finished itself.
     */
    private static void opens(Activity from, Class<?> expected) {
        Activity next = follow(from);
        assertEquals(expected, next.getClass());
        assertFalse(expected.getSimpleName() + " closed itself", next.isFinishing());
    }

    @Test
    public void homeItemOpensTheFamilyDoctorScreenAndEachScreenUnderIt() {
        FamilyDoctorActivity doctor = follow(FamilyDoctorFlow.tapFamilyDoctor("13950000001", "41030219900101003X", "洛阳市"));
        // Parallel to screens: the button at each index must start the screen at the same index.
        int[] buttons = {R.id.myfamily_doctor_iv, R.id.myfamily_iv, R.id.sign_service_ll, R.id.health_test_iv, R.id.confirm_drug_iv,
                R.id.zixun_iv, R.id.more_knowledge_tv, R.id.my_sign};
        // The *Fragment classes here are compared with the class of a started activity, so they
        // must be started as screens in their own right.
        Class<?>[] screens = {SignServiceFragment.class, FamilyMemberManagerActivity.class, MySignServiceListActivity.class,
                HealthTestActivity.class, DrugSummitActivity.class, MyConsultActivity.class, HealthKnowledgeActivity.class,
                MySignServiceListActivity.class};
        // Every click starts from the family doctor screen, which must still be usable after each
        // screen it opened.
        for (int i = 0; i < buttons.length; i++) {
            doctor.findViewById(buttons[i]).performClick();
            opens(doctor, screens[i]);
        }
        // my_sign also appears among the buttons above, but there it is looked up on the doctor
        // screen itself, while here it is taken from the popup's content, and the two open
        // different screens.
        int[] menu = {R.id.my_zixun, R.id.my_doctor_note, R.id.my_healthy_knowledge, R.id.my_sign, R.id.my_message, R.id.service_evaluate};
        Class<?>[] menuScreens = {MyConsultActivity.class, MyDoctorMessageActivity.class, HealthKnowledgeActivity.class,
                GotoSignDoctorActivity.class, NewRemFragment.class, SignServiceEvaluateListActivity.class};
        for (int i = 0; i < menu.length; i++) {
            // The menu is opened again for each entry, so each choice is read from the newest
            // popup window.
            doctor.findViewById(R.id.iv_right).performClick();
            shadowOf(doctor.getApplication()).getLatestPopupWindow().getContentView().findViewById(menu[i]).performClick();
            opens(doctor, menuScreens[i]);
        }
    }

    @Test
    public void aKnowledgeSearchWithNoChannelsOpensNothing() {
        FamilyDoctorActivity doctor = follow(FamilyDoctorFlow.tapFamilyDoctor("13950000003", "410302199001010064", "洛阳市"));
        // putData returns the data it replaces, and finally puts that back so later tests see the
        // usual channels.
        String kept = StubServer.putData("newsTypes", "[]");
        try {
            doctor.findViewById(R.id.more_knowledge_tv).performClick();
            HealthKnowledgeActivity knowledge = follow(doctor);
            ((EditText) knowledge.findViewById(R.id.searchEt)).setText("减重");
            knowledge.findViewById(R.id.searchTv).performClick();
            // With no channels, the search must start no screen and must leave the knowledge
            // screen open.
            assertNull(shadowOf(knowledge).getNextStartedActivity());
            assertFalse(knowledge.isFinishing());
        } finally {
            StubServer.putData("newsTypes", kept);
        }
    }

    @Test
    public void confirmingADrugDeliveryKeepsTheScreenOpen() throws IOException {
        FamilyDoctorActivity doctor = follow(FamilyDoctorFlow.tapFamilyDoctor("13950000004", "410302199001010080", "洛阳市"));
        String me = StoreMember.getInstance().getMember(RuntimeEnvironment.getApplication()).getUserId();
        // Stores a delivery for the signed-in resident through the API first, so the list has a
        // row to confirm.
        Retrofit.getApi().saveDrug("{\"doctorId\":\"d6001\",\"securityUserBaseinfoId\":\"" + me
                + "\",\"drugList\":[{\"drugName\":\"硝苯地平缓释片\",\"amount\":\"2\",\"unit\":\"盒\"}]}", "", "d6001", "", "410300").execute();
        doctor.findViewById(R.id.confirm_drug_iv).performClick();
        DrugSummitActivity drugs = follow(doctor);
        ListView list = drugs.findViewById(R.id.drug_listview);
        // The header count is the index of the first data row.
        int row = list.getHeaderViewsCount();
        list.getAdapter().getView(row, null, list).findViewById(R.id.summit_bt).performClick();
        // Clears earlier toasts so the null check below sees only what the confirming click
        // produced.
        ShadowToast.reset();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_submit).performClick();
        AppHarness.settle();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(drugs.isFinishing());
        // Status "1" in the stored delivery is the server-side sign that the confirmation went
        // through.
        assertTrue(StubServer.stored("drugs"), StubServer.stored("drugs").contains("\"status\":\"1\""));
    }

    @Test
    public void aCityWithoutTheFamilyDoctorServiceSaysSoAndOpensNothing() {
        // A null identity code and a city without the service: the app must refuse with a toast
        // before starting anything.
        MainActivity main = FamilyDoctorFlow.tapFamilyDoctor("13950000002", null, "郑州市");
        assertEquals("该城市未开通此功能", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
