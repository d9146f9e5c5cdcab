/*
 * Follows drug delivery from the workbench's drug_delivery tool to the send screen. It checks each
 * validation toast in the order the screens raise them: no drug, no name, no unit, then no
 * resident. Then it checks that the send reaches the server's drugs store with name, amount, unit,
 * resident id number and doctor id. Finally the reopened record list must show the delivery as
 * pending.
 */
package com.galberex.yikatong.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.galberex.yikatong.AppHarness;
import com.galberex.yikatong.AppTestRunner;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.activity.AddDrugsActivity;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.activity.SendDrugsActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** Drug delivery: the doctor adds drugs, picks a resident and sends; the record list shows the delivery. */
@RunWith(AppTestRunner.class)
public class DrugDeliveryTest {
    @BeforeClass
    public static void server() {
        AppHarness.startServer();
    }

    private static String toastAfterSubmit(Activity screen) {
        // Resetting first means a toast from an earlier step cannot pass for this one. A click
        // that shows no toast returns null.
        ShadowToast.reset();
        screen.findViewById(R.id.submit_bt).performClick();
        AppHarness.settle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void sentDrugsAreStoredAndListed() {
        Activity bench = DoctorFlow.familyDoctorItem(DoctorFlow.DOCTOR);
        bench.findViewById(R.id.drug_delivery).performClick();
        Activity records = DoctorFlow.next(bench);
        records.findViewById(R.id.tv_right).performClick();
        SendDrugsActivity send = DoctorFlow.next(records);
        assertEquals("请添加药品", toastAfterSubmit(send));

        send.findViewById(R.id.add_txt).performClick();
        AddDrugsActivity add = DoctorFlow.next(send);
        assertEquals("请输入药品名称", toastAfterSubmit(add));
        ((EditText) add.findViewById(R.id.drugname_edit)).setText("硝苯地平缓释片");
        ((EditText) add.findViewById(R.id.drugnum_edit)).setText("2");
        assertEquals("请选择药品单位", toastAfterSubmit(add));
        add.findViewById(R.id.drugdanwei_rl).performClick();
        ListView units = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.typelistview);
        // This picks position 4, the fifth row, of the unit popup. The stored check below expects
        // that row to give unit 盒.
        units.performItemClick(null, 4, 4);
        add.findViewById(R.id.submit_bt).performClick();
        AppHarness.settle();
        // A valid drug finishes AddDrugsActivity. send is still running with the drug added, so
        // its next submit moves on to the resident check.
        assertTrue(add.isFinishing());
        assertEquals("请选择居民", toastAfterSubmit(send));

        send.findViewById(R.id.choiceresident_rl).performClick();
        DoctorFlow.pickResidents(DoctorFlow.next(send), "刘桂兰");
        assertTrue(AppHarness.texts(send.getWindow().getDecorView()).contains("刘桂兰"));
        assertEquals("药品发送成功", toastAfterSubmit(send));
        String stored = StubServer.stored("drugs");
        // The exact JSON fragment fixes both the field order and that amount is stored as the
        // string "2", not the number 2.
        assertTrue(stored, stored.contains("\"drugName\":\"硝苯地平缓释片\",\"amount\":\"2\",\"unit\":\"盒\""));
        assertTrue(stored.contains("410302196001016104"));
        assertTrue(stored, stored.contains("\"doctorId\":\"d6001\""));

        // The same bench starts a new record list, which loads from the server and so shows the
        // new delivery with its initial status.
        bench.findViewById(R.id.drug_delivery).performClick();
        String shown = AppHarness.texts(DoctorFlow.next(bench).getWindow().getDecorView()).toString();
        assertTrue(shown, shown.contains("硝苯地平缓释片") && shown.contains("待确认"));
    }
}
