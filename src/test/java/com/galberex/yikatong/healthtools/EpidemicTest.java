/*
 * Covers the epidemic-disease lookup and the family doctor's epidemic analysis, each as a chain of
 * screens. At each step the intent a click starts is opened with Health.next. The first test goes
 * from the top-disease tags to a description, its hospitals and a department's doctors. The second
 * searches by name and reads the diet advice tab. The third opens an analysis message, reads its
 * bars, follows it, then goes on to hospitals, advice, description and doctors.
 */
package com.galberex.yikatong.healthtools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galberex.yikatong.AppHarness;
import com.galberex.yikatong.AppTestRunner;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.FamilyDoctor.EpidemicFocusActivity;
import com.galberex.yikatong.activitys.FamilyDoctor.MessageList2Activity;
import com.galberex.yikatong.activitys.RegionalResident.findepidemicdisease.activity.EpidemicDiseaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/**
 * Epidemic-disease lookup: the most frequent diseases, search, a disease's description and diet advice, its hospitals;
 * and the family doctor's epidemic analysis message, followed, down to a disease's hospitals, doctors, advice and description.
 */
@RunWith(AppTestRunner.class)
public class EpidemicTest {
    @Test
    public void topDiseaseDescriptionAndHospitals() {
        Health.certified("13970000901");
        Activity top = Health.open(EpidemicDiseaseActivity.class, null);
        ViewGroup tags = top.findViewById(R.id.xcflowlayout);
        // The tags are the flow layout's direct children, as TextViews in order, and the first one
        // is clicked to open its disease.
        assertEquals("流行性感冒", ((TextView) tags.getChildAt(0)).getText().toString());
        tags.getChildAt(0).performClick();
        Activity disease = Health.next(top);
        assertTrue(Health.shown(disease).contains("由流感病毒引起的急性呼吸道传染病。"));
        disease.findViewById(R.id.gohsp_btn).performClick();
        Activity hospitals = Health.next(disease);
        ListView list = hospitals.findViewById(R.id.swipe_target);
        assertEquals(2, list.getAdapter().getCount());
        GridView grades = hospitals.findViewById(R.id.hspclass_gridview);
        String cells = "";
        // Starting at 1 skips the first grade cell and joins the texts of the rest. The check
        // wants a hospital type among them and no cell matching the 等…级 pattern.
        for (int i = 1; i < grades.getAdapter().getCount(); i++) {
            cells += AppHarness.texts(grades.getAdapter().getView(i, null, grades));
        }
        assertTrue(cells, cells.contains("综合医院") && !cells.matches(".*等[一二三]级.*"));
        // The clicked view is a row built by getView rather than a laid-out child of the list.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Activity depts = Health.next(hospitals);
        assertEquals("洛阳市中心医院", ((TextView) depts.findViewById(R.id.tv_title)).getText().toString());
        ListView children = depts.findViewById(R.id.department_child_list);
        // Departments open through a click on child_ll inside a row view, not through an item
        // click on the list.
        children.getAdapter().getView(0, null, children).findViewById(R.id.child_ll).performClick();
        AppHarness.settle();
        Activity doctors = Health.next(depts);
        assertEquals("心血管内科", ((TextView) doctors.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void searchOpensOnlyAKnownDiseaseWithItsDietAdvice() {
        Health.certified("13970000902");
        Activity top = Health.open(EpidemicDiseaseActivity.class, null);
        EditText search = top.findViewById(R.id.edittext);
        // An unknown name must only toast and start nothing, which assertNull checks on the
        // shadow's queue.
        search.setText("不存在的病");
        top.findViewById(R.id.search_txt).performClick();
        AppHarness.settle();
        assertEquals("查无此病！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(top).getNextStartedActivity());
        // A known name then starts the disease screen directly.
        search.setText("手足口病");
        top.findViewById(R.id.search_txt).performClick();
        AppHarness.settle();
        Activity disease = Health.next(top);
        ((RadioButton) disease.findViewById(R.id.epidemic_zhidao_rb)).setChecked(true);
        AppHarness.settle();
        assertEquals("流质或半流质饮食", ((TextView) disease.findViewById(R.id.yishi_txt)).getText().toString());
        assertEquals("过烫过咸的食物", ((TextView) disease.findViewById(R.id.jishi_txt)).getText().toString());
    }

    @Test
    public void analysisMessageIsFollowedAndLeadsToHospitalsDoctorsAndAdvice() {
        Health.certified("13970000903");
        // The message list opens with the tag_text extra set to H.
        Activity messages = Health.open(MessageList2Activity.class, new Intent().putExtra("tag_text", "H"));
        ListView list = messages.findViewById(R.id.message_listView);
        // ListView positions count header rows, so the second message sits at the header count
        // plus one. With one header, row is 2. That value is passed both as the position and as
        // the id.
        int row = list.getHeaderViewsCount() + 1;
        assertTrue(Health.shown(messages).contains("儿童期门诊流行病分析"));
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        Activity focus = Health.next(messages);
        assertTrue(focus instanceof EpidemicFocusActivity);
        assertEquals("2026年儿童期门诊流行病分析", ((TextView) focus.findViewById(R.id.focus_title)).getText().toString());
        // Each bar is a ViewGroup. Child 0 is the disease name, which later serves as the click
        // that opens hospitals, and child 2 of the second bar holds its count.
        ViewGroup bars = focus.findViewById(R.id.dpidemic_focus_xcflowlayout);
        assertEquals(2, bars.getChildCount());
        TextView flu = (TextView) ((ViewGroup) bars.getChildAt(0)).getChildAt(0);
        assertEquals("流行性感冒", flu.getText().toString());
        assertEquals("45", ((TextView) ((ViewGroup) bars.getChildAt(1)).getChildAt(2)).getText().toString());

        // Following must add C01_1 to the stored attentions. A new instance of the screen built
        // from the same intent must also read the followed label, so the state comes from loaded
        // data, not from the old screen.
        focus.findViewById(R.id.dpidemic_focus_btn).performClick();
        AppHarness.settle();
        assertTrue(StubServer.stored("attentions").contains("C01_1"));
        Activity again = Health.open(EpidemicFocusActivity.class, focus.getIntent());
        assertEquals("已关注", ((TextView) again.findViewById(R.id.dpidemic_focus_btn)).getText().toString());

        flu.performClick();
        Activity hospitals = Health.next(focus);
        ListView hsps = hospitals.findViewById(R.id.swipe_target);
        assertEquals(2, hsps.getAdapter().getCount());
        // The advice and description buttons each start a screen from hospitals. Health.next opens
        // the last one started, so each is read right after its own click.
        hospitals.findViewById(R.id.healthguidance_btn).performClick();
        assertTrue(Health.shown(Health.next(hospitals)).contains("清淡饮食，多喝温水"));
        hospitals.findViewById(R.id.diseasenew_btn).performClick();
        assertTrue(Health.shown(Health.next(hospitals)).contains("由流感病毒引起的急性呼吸道传染病。"));

        // Back on the hospital list, the first hospital leads through its departments to a doctor
        // list of two rows.
        hsps.performItemClick(hsps.getAdapter().getView(0, null, hsps), 0, 0);
        Activity depts = Health.next(hospitals);
        assertEquals("洛阳市中心医院", ((TextView) depts.findViewById(R.id.tv_title)).getText().toString());
        ListView children = depts.findViewById(R.id.department_child_list);
        children.getAdapter().getView(0, null, children).findViewById(R.id.child_ll).performClick();
        Activity doctors = Health.next(depts);
        ListView docs = doctors.findViewById(R.id.appoint_doctor_listview);
        assertEquals(2, docs.getAdapter().getCount());
        assertTrue(Health.shown(doctors).contains("王芳"));
    }
}
