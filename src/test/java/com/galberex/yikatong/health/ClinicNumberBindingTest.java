/*
 * Checks the clinic-number binding flow under Robolectric against a stub server. From the bound
 * list reached through the home menu, the bind screen picks a hospital with HealthSteps.pick,
 * takes a number and submits. The screen must stay open until the stub's reply is settled, then
 * finish with RESULT_OK and a parcelable BindingBean list under bindingBeans. That result is
 * replayed into the list screen by hand, and the number must show both there and on a freshly
 * opened list.
 */
package com.galberex.yikatong.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.galberex.yikatong.AppHarness;
import com.galberex.yikatong.AppTestRunner;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.Myreservation.activity.BindingListActivity;
import com.galberex.yikatong.activitys.RegionalResident.Myreservation.activity.BindingPidActivity;
import com.galberex.yikatong.activitys.RegionalResident.Myreservation.bean.BindingBean;

import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Binding a clinic number at a hospital picked on HspSelectActivity; the bound list goes back to the caller once the server has answered. */
@RunWith(AppTestRunner.class)
public class ClinicNumberBindingTest {
    @BeforeClass
    public static void server() {
        AppHarness.startServer();
    }

    @Test
    public void boundNumberShowsInTheBindingList() {
        HealthSteps.certify("13940000071");
        BindingListActivity list = HealthSteps.open(HealthSteps.homeMenu(R.id.Bound_clinic_number));
        BindingPidActivity bind = HealthSteps.open(HealthSteps.click(list, R.id.binding_btn));
        HealthSteps.pick(bind, R.id.re_ed_hsp_name, R.id.hsp_select_list);
        ((EditText) bind.findViewById(R.id.re_ed_pid)).setText("MZ20240513");
        bind.findViewById(R.id.submit_binding).performClick();
        // Submitting only sends the request. The screen finishes once settle delivers the reply.
        assertFalse("the screen closes before the reply", bind.isFinishing());
        AppHarness.settle();
        assertTrue(bind.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        ArrayList<BindingBean> bound = shadowOf(bind).getResultIntent().getExtras().getParcelableArrayList("bindingBeans");
        // A new user ends up with exactly one binding.
        assertEquals(1, bound.size());
        assertFalse(list.isFinishing());
        shadowOf(list).receiveResult(new Intent(list, BindingPidActivity.class), shadowOf(bind).getResultCode(), shadowOf(bind).getResultIntent());
        AppHarness.settle();
        assertTrue(HealthSteps.shown(list).contains("MZ20240513"));
        // Reopening from the home menu checks that the binding came back from the server, not just
        // from the handed-back list.
        String shown = HealthSteps.shown(HealthSteps.open(HealthSteps.homeMenu(R.id.Bound_clinic_number)));
        assertTrue(shown, shown.contains("洛阳市中心医院") && shown.contains("MZ20240513"));
    }
}
