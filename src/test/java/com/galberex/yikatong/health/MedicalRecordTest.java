/*
 * Robolectric tests of self-made medical records, opened from the commonpatient tile on the health
 * home. addForm certifies a phone number, opens the records list and reaches the add form through
 * the addMR item of the right-button popup. A form is filled by picking a hospital and then a
 * department from their pick lists, confirming DatePickerDialogs and typing a diagnosis. After
 * finishing, each test opens the records list again from the home tile so that it reloads, and
 * then checks the shown text. Editing starts from a tap on the list's first row, which starts a
 * screen carrying that record.
 */
package com.galberex.yikatong.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.galberex.yikatong.AppHarness;
import com.galberex.yikatong.AppTestRunner;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.medicalrecords.activity.AddMedicalRecordActivity;
import com.galberex.yikatong.activitys.RegionalResident.medicalrecords.activity.MedicalRecordsAllActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** A self-made medical record takes its hospital and department from the two pickers, joins the record list with its visit or admission date and can be edited there. */
@RunWith(AppTestRunner.class)
public class MedicalRecordTest {
    @BeforeClass
    public static void server() {
        AppHarness.startServer();
    }

    private static AddMedicalRecordActivity addForm(String phone) {
        HealthSteps.certify(phone);
        MedicalRecordsAllActivity records = HealthSteps.open(HealthSteps.click(HealthSteps.home(), R.id.commonpatient));
        HealthSteps.click(records, R.id.tv_right);
        // The add action lives in a popup menu, found as the application's latest popup window.
        PopupWindow menu = shadowOf(records.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.addMR).performClick();
        // This lets the click's work run before the started intent is read.
        AppHarness.settle();
        // The add form is the activity that the menu item started.
        return HealthSteps.open(shadowOf(records).getNextStartedActivity());
    }

    @Test
    public void recordWithPickedHospitalAndDepartmentShowsInTheList() {
        AddMedicalRecordActivity form = addForm("13940000041");
        // The hospital is picked before the department, because the form refuses a department
        // without a hospital, as the last test shows.
        HealthSteps.pick(form, R.id.hsp_go_img, R.id.hsp_select_list);
        HealthSteps.pick(form, R.id.dept_go_img, R.id.department_child_list);
        // The text fields take the names of the rows picked from the stub server's lists.
        assertEquals("洛阳市中心医院", ((EditText) form.findViewById(R.id.hospitalNameEdit)).getText().toString());
        assertEquals("心血管内科", ((EditText) form.findViewById(R.id.docTypeNameEdit)).getText().toString());
        form.findViewById(R.id.medicalDateEdit).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHarness.settle();
        ((EditText) form.findViewById(R.id.diagnoseNameEdit)).setText("原发性高血压");
        HealthSteps.click(form, R.id.finishBtn);
        assertTrue(form.isFinishing());
        // Opening the list from the home tile, instead of reusing an older screen, forces the list
        // to load again.
        MedicalRecordsAllActivity records = HealthSteps.open(HealthSteps.click(HealthSteps.home(), R.id.commonpatient));
        String shown = HealthSteps.shown(records);
        assertTrue(shown, shown.contains("原发性高血压") && shown.contains("洛阳市中心医院"));

        ListView list = records.findViewById(R.id.swipe_target);
        // A tap on the first row starts the edit screen for that record.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity edit = HealthSteps.open(shadowOf(records).getNextStartedActivity());
        ((EditText) edit.findViewById(R.id.diagnoseNameEdit)).setText("高血压二级");
        // Finishing the edit must close the screen, and the new diagnosis must replace the old one
        // in the reloaded list.
        HealthSteps.click(edit, R.id.finishBtn);
        assertTrue(edit.isFinishing());
        shown = HealthSteps.shown(HealthSteps.open(HealthSteps.click(HealthSteps.home(), R.id.commonpatient)));
        assertTrue(shown, shown.contains("高血压二级"));
    }

    /** Picks the day of January 2026 on the date field ID of FORM. */
    private static void date(Activity form, int id, int day) {
        form.findViewById(id).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months count from zero, so month 0 is January.
        dialog.updateDate(2026, 0, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // This lets the date listener fill the field before the caller reads or saves it.
        AppHarness.settle();
    }

    /** Fills FORM as an outpatient visit on that day of January 2026 with the first hospital and department. */
    private static void outpatient(AddMedicalRecordActivity form, int day, String diagnosis) {
        // Both pickers take the first row of their lists, so every record made this way shares one
        // hospital and department.
        HealthSteps.pick(form, R.id.hsp_go_img, R.id.hsp_select_list);
        HealthSteps.pick(form, R.id.dept_go_img, R.id.department_child_list);
        date(form, R.id.medicalDateEdit, day);
        ((EditText) form.findViewById(R.id.diagnoseNameEdit)).setText(diagnosis);
    }

    @Test
    public void inpatientRecordShowsAndKeepsItsAdmissionDate() {
        AddMedicalRecordActivity form = addForm("13940000043");
        HealthSteps.pick(form, R.id.hsp_go_img, R.id.hsp_select_list);
        HealthSteps.pick(form, R.id.dept_go_img, R.id.department_child_list);
        // The visit-type popup opens here; hospitalTv and then btComitType are clicked, which the
        // test name treats as choosing an inpatient record and confirming.
        form.findViewById(R.id.selectOutpOrHospTv).performClick();
        View types = shadowOf(form.getApplication()).getLatestPopupWindow().getContentView();
        types.findViewById(R.id.hospitalTv).performClick();
        types.findViewById(R.id.btComitType).performClick();
        // For this type, two date fields are set, to day 15 and day 20.
        date(form, R.id.IHDateEdit, 15);
        date(form, R.id.ODateEdit, 20);
        ((EditText) form.findViewById(R.id.diagnoseNameEdit)).setText("脑梗死");
        HealthSteps.click(form, R.id.finishBtn);
        MedicalRecordsAllActivity records = HealthSteps.open(HealthSteps.click(HealthSteps.home(), R.id.commonpatient));
        // The list is expected to write month and day without leading zeros, the form the
        // assertion looks for.
        assertTrue(HealthSteps.shown(records).contains("2026-1-15"));

        ListView list = records.findViewById(R.id.swipe_target);
        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity edit = HealthSteps.open(shadowOf(records).getNextStartedActivity());
        edit.findViewById(R.id.IHDateEdit).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHarness.settle();
        ((EditText) edit.findViewById(R.id.diagnoseNameEdit)).setText("脑梗死恢复期");
        HealthSteps.click(edit, R.id.finishBtn);
        String shown = HealthSteps.shown(HealthSteps.open(HealthSteps.click(HealthSteps.home(), R.id.commonpatient)));
        assertTrue(shown, shown.contains("脑梗死恢复期") && shown.contains("2026-1-15") && shown.contains("2026-1-20"));
    }

    @Test
    public void editFormUpdatesTheRecordItIsGiven() {
        AddMedicalRecordActivity form = addForm("13940000044");
        outpatient(form, 10, "急性胃炎");
        HealthSteps.click(form, R.id.finishBtn);
        MedicalRecordsAllActivity records = HealthSteps.open(HealthSteps.click(HealthSteps.home(), R.id.commonpatient));
        ListView list = records.findViewById(R.id.swipe_target);
        list.performItemClick(list.getChildAt(0), 0, 0);
        // The edit intent is built by hand with isUpdate set to true and the smf extra copied from
        // the intent that the row tap started, so the form is given exactly that record.
        Intent edit = new Intent(records, AddMedicalRecordActivity.class).putExtra("isUpdate", true)
                .putExtra("smf", shadowOf(records).getNextStartedActivity().getSerializableExtra("smf"));
        AddMedicalRecordActivity editForm = HealthSteps.open(edit);
        // The edit changes both the date and the diagnosis.
        date(editForm, R.id.medicalDateEdit, 11);
        ((EditText) editForm.findViewById(R.id.diagnoseNameEdit)).setText("慢性胃炎");
        HealthSteps.click(editForm, R.id.finishBtn);
        assertTrue(editForm.isFinishing());
        records = HealthSteps.open(HealthSteps.click(HealthSteps.home(), R.id.commonpatient));
        // Exactly one row must be left, which shows that the edit replaced the record instead of
        // adding a second one.
        assertEquals(1, ((ListView) records.findViewById(R.id.swipe_target)).getAdapter().getCount());
        String shown = HealthSteps.shown(records);
        assertTrue(shown, shown.contains("慢性胃炎"));
    }

    @Test
    public void refusedSaveKeepsTheForm() {
        AddMedicalRecordActivity form = addForm("13940000045");
        outpatient(form, 12, "上呼吸道感染");
        // The stub server is made to refuse the save endpoint, and finally restores it so later
        // tests still save.
        StubServer.refuse("IntelligentMedical/SaveSelfMedicalReocrd", true);
        try {
            HealthSteps.click(form, R.id.finishBtn);
        } finally {
            StubServer.refuse("IntelligentMedical/SaveSelfMedicalReocrd", false);
        }
        // A refused save shows the failure toast and leaves the form open for another try.
        assertEquals("保存失败！", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }

    @Test
    public void departmentNeedsAHospitalFirst() {
        AddMedicalRecordActivity form = addForm("13940000042");
        // The click is expected to hand back null, so no department screen opens; instead a toast
        // asks for a hospital first.
        assertEquals(null, HealthSteps.click(form, R.id.dept_go_img));
        assertEquals("请先选择医院！", ShadowToast.getTextOfLatestToast());
    }
}
