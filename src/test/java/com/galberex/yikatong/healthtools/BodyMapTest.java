/*
 * Walks the body-map triage flow. A tap on a body-part button starts that part's symptom list,
 * with the sex as an extra. Checking a symptom and pressing next starts the doctor list of a
 * department, and the screen filter narrows that list by sex. Every later screen is opened with
 * Health.next from the screen that started it. The body screen stays live, so it can start a
 * second part and then switch sex.
 */
package com.galberex.yikatong.healthtools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galberex.yikatong.AppHarness;
import com.galberex.yikatong.AppTestRunner;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.intelligencedoctor.activity.HumanBodyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Triage by body map: a body part's symptoms lead to the department that treats them and its doctors, filtered by sex. */
@RunWith(AppTestRunner.class)
public class BodyMapTest {
    @Test
    public void chestCoughAndHeadacheLeadToTheirDepartmentsDoctors() {
        Health.certified("13970000801");
        Activity body = Health.open(HumanBodyActivity.class, null);
        body.findViewById(R.id.man_qian_xiongbu_btn).performClick();
        Activity symptoms = Health.next(body);
        assertEquals("胸部症状", ((TextView) symptoms.findViewById(R.id.tv_title)).getText().toString());
        // Sex travels as a string extra: "1" for the map that opens first, and "2" after sex_btn
        // switches maps, as the last assertion shows.
        assertEquals("1", symptoms.getIntent().getStringExtra("sex"));
        ListView list = symptoms.findViewById(R.id.mysymptom_list);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("咳嗽", list.getAdapter().getItem(1));
        // setItemChecked marks the second of the two chest symptoms without clicking a row, and
        // next is pressed only after that.
        list.setItemChecked(1, true);
        symptoms.findViewById(R.id.mysymptom_next).performClick();
        AppHarness.settle();
        Activity doctors = Health.next(symptoms);
        assertEquals("呼吸内科", ((TextView) doctors.findViewById(R.id.title)).getText().toString());
        ListView docs = doctors.findViewById(R.id.symptomdoclistview);
        assertEquals(2, docs.getAdapter().getCount());
        // getView with a null convertView builds row 1 on its own, so its text can be read whether
        // or not the list has laid out children.
        assertTrue(AppHarness.texts(docs.getAdapter().getView(1, null, docs)).contains("赵刚"));

        // The filter opens from symptom_screen, the nv_rb radio is chosen and symptom_screen_sure
        // applies it. After settling, the same ListView holds one row.
        doctors.findViewById(R.id.symptom_screen).performClick();
        ((RadioButton) doctors.findViewById(R.id.nv_rb)).performClick();
        doctors.findViewById(R.id.symptom_screen_sure).performClick();
        AppHarness.settle();
        assertEquals(1, docs.getAdapter().getCount());
        assertTrue(AppHarness.texts(docs.getAdapter().getView(0, null, docs)).contains("李华"));

        // The body screen can still start screens after two were started from it, and a head tap
        // opens a new symptom list.
        body.findViewById(R.id.man_qian_tou_btn).performClick();
        Activity head = Health.next(body);
        list = head.findViewById(R.id.mysymptom_list);
        assertEquals("头痛", list.getAdapter().getItem(0));
        list.setItemChecked(0, true);
        head.findViewById(R.id.mysymptom_next).performClick();
        AppHarness.settle();
        doctors = Health.next(head);
        assertEquals("神经内科", ((TextView) doctors.findViewById(R.id.title)).getText().toString());
        assertTrue(Health.shown(doctors).contains("孙伟"));

        // sex_btn switches the map, so the female belly button is tapped on the same body screen.
        body.findViewById(R.id.sex_btn).performClick();
        body.findViewById(R.id.female_qian_fubu_btn).performClick();
        assertEquals("2", Health.next(body).getIntent().getStringExtra("sex"));
    }
}
