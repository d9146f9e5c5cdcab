/*
 * Robolectric tests of the remote diagnosis tiles on the health home, each starting with
 * Health.certified for its own phone number. The main test goes from the studies list to one
 * study's details and its payment screen. It tries the rb_alipay option, which leaves the study
 * unpaid, then sets a wallet balance on the stub server and pays with rb_money_bag, after which
 * the paid tile lists the study. Other tests cover doctor registration with three picked images
 * and a refused first attempt, a consultation whose medical data is null, routing to ID card
 * entry, and a screen destroyed while the doctor check runs.
 */
package com.galberex.yikatong.healthtools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galberex.yikatong.AppHarness;
import com.galberex.yikatong.AppTestRunner;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.Payment.IdCardActivity;
import com.galberex.yikatong.activitys.Payment.PAAccountService;
import com.galberex.yikatong.activitys.RegionalResident.basic.RegionalInhabitantsActivity;
import com.galberex.yikatong.activitys.RemoteDiagnosis.DoctorRegisterActivity;
import com.galberex.yikatong.view.LodingDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** Remote diagnosis from the health home: the patient's studies, one study's details, its payment (refused by Alipay, paid from the wallet) and the paid list. */
@RunWith(AppTestRunner.class)
public class RemoteDiagnosisTest {
    @Test
    public void studyDetailsThenPaymentMarksItPaid() {
        Health.certified("13970000601");
        // Before any payment, the paid tile shows its empty view.
        assertEquals(View.VISIBLE, Health.tile(R.id.ll_artificer_zf).findViewById(R.id.ll_empty).getVisibility());
        Activity studies = Health.tile(R.id.ll_artificer_jc);
        // A payment account is created and the customer info loaded through PAAccountService
        // directly, each step settled, before the studies list is read.
        new PAAccountService(studies).createAccount("张三", "410302199001011235", null);
        AppHarness.settle();
        new PAAccountService(studies).getCustomerInfo("", null);
        AppHarness.settle();
        ListView list = studies.findViewById(R.id.lv_ylzd_list);
        assertEquals(1, list.getAdapter().getCount());
        // The clicked view is built from the adapter, so the row need not be laid out.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Activity info = Health.next(studies);
        assertEquals("胸部CT平扫", ((TextView) info.findViewById(R.id.jcms)).getText().toString());
        assertEquals("260", ((TextView) info.findViewById(R.id.zfje)).getText().toString());
        assertEquals("M1001", ((TextView) info.findViewById(R.id.mzh)).getText().toString());
        // The inpatient number field is expected to be empty for this study.
        assertEquals("", ((TextView) info.findViewById(R.id.zyh)).getText().toString());
        info.findViewById(R.id.ckyx).performClick();
        Activity pay = Health.next(info);
        ((RadioButton) pay.findViewById(R.id.rb_alipay)).setChecked(true);
        pay.findViewById(R.id.btn_confirm).performClick();
        AppHarness.settle();
        // The first attempt must neither finish the payment screen nor start another, and the
        // studies list must still show the unpaid mark.
        assertFalse(pay.isFinishing());
        assertNull(Shadows.shadowOf(pay).getNextStartedActivity());
        assertTrue(Health.shown(studies).contains("未支付"));

        // A balance of 300 covers the fee of 260 shown on the details screen.
        StubServer.setBalance(StubServer.accountOf("13970000601"), "300");
        ((RadioButton) pay.findViewById(R.id.rb_money_bag)).setChecked(true);
        pay.findViewById(R.id.btn_confirm).performClick();
        AppHarness.settle();
        // The screen started after the wallet payment must show the paid mark.
        assertTrue(Health.shown(Health.next(pay)).contains("已支付"));
        // A newly opened paid tile now lists exactly one study.
        ListView paid = Health.tile(R.id.ll_artificer_zf).findViewById(R.id.lv_ylzd_list);
        assertEquals(1, paid.getAdapter().getCount());
    }

    @Test
    public void unregisteredDoctorIsAskedToRegisterWithAPhoto() throws IOException {
        Health.certified("13970000602");
        Activity home = Health.open(RegionalInhabitantsActivity.class, null);
        home.findViewById(R.id.ll_doctor).performClick();
        AppHarness.settle();
        Activity register = Health.next(home);
        assertTrue(register instanceof DoctorRegisterActivity);
        // Registering before any image is chosen must give the empty-avatar toast and store no
        // doctor.
        register.findViewById(R.id.doctorRegister).performClick();
        AppHarness.settle();
        assertEquals("头像不能为空!", ShadowToast.getTextOfLatestToast());
        assertEquals("[]", StubServer.stored("remoteDoctors"));

        // Each image view opens a dialog whose tv_pic item starts a picker for a result, and a 40
        // by 40 PNG written to a temp file is returned as the picked data.
        for (int image : new int[]{R.id.iv_head, R.id.iv_doctor, R.id.iv_patient}) {
            register.findViewById(image).performClick();
            choose(R.id.tv_pic);
            Intent pick = Shadows.shadowOf(register).getNextStartedActivityForResult().intent;
            File png = File.createTempFile("picked", ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // The result is delivered to the register screen against the picker's own intent, as a
            // real pick would be.
            Shadows.shadowOf(register).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        }
        ((EditText) register.findViewById(R.id.et_name)).setText("李医生");
        ((EditText) register.findViewById(R.id.et_card_no)).setText("410302199001011235");
        // Sex, job and site are each chosen from a dialog through choose.
        register.findViewById(R.id.ll_sex).performClick();
        choose(R.id.tv_boy);
        register.findViewById(R.id.ll_job).performClick();
        choose(R.id.tv_job1);
        register.findViewById(R.id.ll_site).performClick();
        choose(R.id.tv_site1);
        // The register endpoint refuses one attempt; the form must stay open and keep the name.
        StubServer.refuse("MedicalDiagnosis/RegisterDoctor", true);
        register.findViewById(R.id.doctorRegister).performClick();
        AppHarness.settle();
        StubServer.refuse("MedicalDiagnosis/RegisterDoctor", false);
        assertFalse("the form is closed when the registration fails", register.isFinishing());
        assertEquals("李医生", ((EditText) register.findViewById(R.id.et_name)).getText().toString());
        // The second try, with the endpoint accepting again, closes the form and stores the
        // doctor.
        register.findViewById(R.id.doctorRegister).performClick();
        AppHarness.settle();
        assertTrue(register.isFinishing());
        assertTrue(StubServer.stored("remoteDoctors").contains("李医生"));
    }

    private static void choose(int id) {
        // This clicks an item in the most recent dialog and lets its effects run.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        AppHarness.settle();
    }

    @Test
    public void patientConsultationWithoutAnAddressClosesTheLoadingDialog() {
        Health.certified("13970000603");
        // The medical data on the stub server is set to null, which the test name reads as a
        // consultation without an address; finally puts back the previous value.
        String medical = StubServer.putData("medical", "null");
        try {
            Activity home = Health.open(RegionalInhabitantsActivity.class, null);
            home.findViewById(R.id.ll_patient).performClick();
            AppHarness.settle();
            // The latest dialog must be the loading dialog and must no longer be showing, and no
            // screen may be started.
            assertTrue(ShadowDialog.getLatestDialog() instanceof LodingDialog);
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertNull(Shadows.shadowOf(home).getNextStartedActivity());
        } finally {
            StubServer.putData("medical", medical);
        }
    }

    @Test
    public void patientWithRealNameButNoCertificationGoesToIdCardEntry() {
        Health.certified("13970000605");
        // The user is certified and then signed in again before the patient tile is clicked.
        AppHarness.signIn("13970000605", "123456");
        Activity home = Health.open(RegionalInhabitantsActivity.class, null);
        home.findViewById(R.id.ll_patient).performClick();
        AppHarness.settle();
        Intent next = Shadows.shadowOf(home).getNextStartedActivity();
        // When nothing was started, the comparison uses null, so the failure reports a null class
        // name instead of throwing.
        assertEquals(IdCardActivity.class.getName(), next == null ? null : next.getComponent().getClassName());
    }

    @Test
    public void leavingWhileTheDoctorCheckRunsDoesNotCrash() {
        Health.certified("13970000604");
        // The home screen is set up and settled first, so only the doctor check is pending when
        // the lock is taken.
        ActivityController<RegionalInhabitantsActivity> home = Robolectric.buildActivity(RegionalInhabitantsActivity.class).setup();
        AppHarness.settle();
        // The click and the teardown happen while the StubServer class monitor is held, so server
        // code synchronized on it cannot answer the doctor check until the screen is destroyed.
        synchronized (StubServer.class) {
            home.get().findViewById(R.id.ll_doctor).performClick();
            home.pause().stop().destroy();
        }
        // Pending replies then reach the destroyed screen, and the test passes if nothing throws.
        AppHarness.settle();
    }
}
