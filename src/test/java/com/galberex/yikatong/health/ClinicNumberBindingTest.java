/*
 * Binds a clinic number and checks that the hospital and number appear in the binding list,
 * reopened from the health home menu. The hospital is taken from a picker: pick opens the screen
 * the name field starts, taps its first row and returns the picker's result to the form, so the
 * bound hospital is whatever the picker lists first.
 */
package com.galberex.yikatong.health;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.galberex.yikatong.AppHarness;
import com.galberex.yikatong.AppTestRunner;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.Myreservation.activity.BindingListActivity;
import com.galberex.yikatong.activitys.RegionalResident.Myreservation.activity.BindingPidActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Binding a clinic number at a hospital picked on HspSelectActivity. */
@RunWith(AppTestRunner.class)
public class ClinicNumberBindingTest {
    @BeforeClass
    public static void server() {
        AppHarness.startServer();
    }

    @Test
    public void boundNumberShowsInTheBindingList() {
        HealthSteps.certify("13940000071");
        // Certification must come first; the list is opened from the home's "more" menu.
        BindingListActivity list = HealthSteps.open(HealthSteps.homeMenu(R.id.Bound_clinic_number));
        BindingPidActivity bind = HealthSteps.open(HealthSteps.click(list, R.id.binding_btn));
        HealthSteps.pick(bind, R.id.re_ed_hsp_name, R.id.hsp_select_list);
        ((EditText) bind.findViewById(R.id.re_ed_pid)).setText("MZ20240513");
        // After submitting, the list is reopened from a fresh home rather than by following the
        // returned intent.
        HealthSteps.click(bind, R.id.submit_binding);
        String shown = HealthSteps.shown(HealthSteps.open(HealthSteps.homeMenu(R.id.Bound_clinic_number)));
        assertTrue(shown, shown.contains("洛阳市中心医院") && shown.contains("MZ20240513"));
    }
}
