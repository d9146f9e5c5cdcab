/*
 * Tests the frequent patient add and modify screens reached from the home menu, under Robolectric
 * with a stub server. fillForm certifies a user, opens the list, fills name, a fixed ID number and
 * the phone, requests an SMS code and confirms the relation popup through its sure button, which
 * leaves only the code to type. The cases are a correct code leading back to the list, a wrong
 * code that saves nothing, the loading dialog closing when the list request is refused, and a
 * phone changed after the code was requested.
 */
package com.galberex.yikatong.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.galberex.yikatong.AppHarness;
import com.galberex.yikatong.AppTestRunner;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.commonpatient.activity.CommonPatientAddActivity;
import com.galberex.yikatong.activitys.RegionalResident.commonpatient.activity.CommonPatientListActivty;
import com.galberex.yikatong.activitys.RegionalResident.commonpatient.activity.CommonPatientModifyActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubs.server.StubServer;

/** The frequent patients of the health home's "more" menu. */
@RunWith(AppTestRunner.class)
public class FrequentPatientTest {
    @BeforeClass
    public static void server() {
        AppHarness.startServer();
    }

    private static CommonPatientAddActivity fillForm(String phone, String name) {
        HealthSteps.certify(phone);
        CommonPatientListActivty list = HealthSteps.open(HealthSteps.homeMenu(R.id.My_family_members));
        CommonPatientAddActivity add = HealthSteps.open(HealthSteps.click(list, R.id.tv_right));
        ((EditText) add.findViewById(R.id.common_add_patient_name_edit)).setText(name);
        ((EditText) add.findViewById(R.id.common_add_patient_idNo_edit)).setText("410302198505052140");
        ((EditText) add.findViewById(R.id.common_add_patient_phone_edit)).setText(phone);
        // The code is requested with the phone field already filled. The relation is confirmed
        // without tapping any row of the popup.
        HealthSteps.click(add, R.id.get_identifying_code1);
        HealthSteps.click(add, R.id.common_add_patient_relationship_edit);
        PopupWindow relations = shadowOf(add.getApplication()).getLatestPopupWindow();
        relations.getContentView().findViewById(R.id.sure).performClick();
        return add;
    }

    @Test
    public void addedPatientShowsInTheList() {
        CommonPatientAddActivity add = fillForm("13940000011", "李秀梅");
        ((EditText) add.findViewById(R.id.verification_code)).setText("123456");
        // A correct code starts CommonPatientListActivty, which is opened to find the new name.
        Intent next = HealthSteps.click(add, R.id.complete_common_patient_add_btn);
        assertEquals(CommonPatientListActivty.class.getName(), next.getComponent().getClassName());
        String shown = HealthSteps.shown(HealthSteps.open(next));
        assertTrue(shown, shown.contains("李秀梅"));
    }

    @Test
    public void wrongSmsCodeSavesNothing() {
        CommonPatientAddActivity add = fillForm("13940000012", "王小明");
        ((EditText) add.findViewById(R.id.verification_code)).setText("654321");
        // With a wrong code the click starts nothing, so it returns null and a toast reports the
        // code as wrong.
        assertEquals(null, HealthSteps.click(add, R.id.complete_common_patient_add_btn));
        assertEquals("验证码不正确,请重新输入", ShadowToast.getTextOfLatestToast());
        // A freshly opened list shows that the patient was not saved.
        String shown = HealthSteps.shown(HealthSteps.open(HealthSteps.homeMenu(R.id.My_family_members)));
        assertFalse(shown, shown.contains("王小明"));
    }

    @Test
    public void failedListLoadLeavesNoLoadingDialog() {
        HealthSteps.certify("13940000016");
        Intent listIntent = HealthSteps.homeMenu(R.id.My_family_members);
        // The list endpoint is refused only while the list opens. The latest dialog must no longer
        // be showing after the failure.
        StubServer.refuse("IntelligentMedical/GetCommonPatient", true);
        try {
            HealthSteps.open(listIntent);
        } finally {
            StubServer.refuse("IntelligentMedical/GetCommonPatient", false);
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void phoneChangedAfterTheCodeIsNotSaved() {
        CommonPatientAddActivity add = fillForm("13940000013", "赵一");
        ((EditText) add.findViewById(R.id.verification_code)).setText("123456");
        CommonPatientListActivty list = HealthSteps.open(HealthSteps.click(add, R.id.complete_common_patient_add_btn));
        ListView rows = list.findViewById(R.id.common_patient_list);
        int row = 0;
        // Has no bound on row, so it relies on the new patient being among the list's laid-out
        // children.
        while (!AppHarness.texts(rows.getChildAt(row)).toString().contains("赵一")) {
            row++;
        }
        rows.performItemClick(rows.getChildAt(row), row, 0);
        CommonPatientModifyActivity modify = HealthSteps.open(shadowOf(list).getNextStartedActivity());
        EditText phone = modify.findViewById(R.id.common_modify_patient_phone_edit);
        // A code is requested for one number, then the phone is changed to another before
        // submitting. The save must be refused with the wrong-code toast, and the stored patients
        // must not contain the second number.
        phone.setText("13940000014");
        HealthSteps.click(modify, R.id.get_identifying_code1);
        phone.setText("13940000015");
        ((EditText) modify.findViewById(R.id.verification_code)).setText("123456");
        HealthSteps.click(modify, R.id.tv_right);
        assertEquals("验证码不正确,请重新输入", ShadowToast.getTextOfLatestToast());
        assertFalse(StubServer.stored("patients").contains("13940000015"));
    }
}
