/*
 * Opens a pending sign application by applicant name from the workbench's sign_application list.
 * It checks that the detail shows 未确认 and the expected sign date, then accepts or refuses it.
 * application finds an entry in the server's signApplies store by applyId, so assertions can read
 * its status. The status is 0 before a decision, 1 once accepted and 2 once refused.
 */
package com.galberex.yikatong.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galberex.yikatong.AppHarness;
import com.galberex.yikatong.AppTestRunner;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.activity.SignDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** Sign applications: the doctor's team's applications are listed, accepted, or refused with a reason. */
@RunWith(AppTestRunner.class)
public class SignApplyTest {
    @BeforeClass
    public static void server() {
        AppHarness.startServer();
    }

    /**
     * name picks the list row, and day must equal the whole sign_time text of the detail.
     */
    private static SignDetailActivity open(String name, String day) {
        Activity bench = DoctorFlow.familyDoctorItem(DoctorFlow.DOCTOR);
        bench.findViewById(R.id.sign_application).performClick();
        Activity list = DoctorFlow.next(bench);
        DoctorFlow.tapRow((ListView) list.findViewById(R.id.listview), name);
        SignDetailActivity detail = DoctorFlow.next(list);
        assertTrue(AppHarness.texts(detail.getWindow().getDecorView()).contains("未确认"));
        assertEquals(day, ((TextView) detail.findViewById(R.id.sign_time)).getText().toString());
        return detail;
    }

    private static String application(String applyId) {
        // Parses the whole store on every call. If no entry has that applyId it returns "", and
        // any contains check on it then fails.
        for (com.google.gson.JsonElement e : new com.google.gson.JsonParser().parse(StubServer.stored("signApplies")).getAsJsonArray()) {
            if (applyId.equals(e.getAsJsonObject().get("applyId").getAsString())) {
                return e.toString();
            }
        }
        return "";
    }

    @Test
    public void acceptingStoresTheApplicationConfirmed() {
        SignDetailActivity detail = open("张秀英", "2024-12-01");
        detail.findViewById(R.id.sure_btn).performClick();
        AppHarness.settle();
        assertEquals("已同意此申请", ShadowToast.getTextOfLatestToast());
        assertTrue(application("a6001"), application("a6001").contains("\"status\":\"1\""));
        // Accepting also finishes the detail screen.
        assertTrue(detail.isFinishing());
    }

    @Test
    public void refusingNeedsAReasonAndStoresIt() {
        SignDetailActivity detail = open("赵建民", "2024-12-05");
        detail.findViewById(R.id.jujue_btn).performClick();
        // The refusal popup's view is kept and reused for both taps, so the same popup must still
        // be shown for the second tap.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Confirming with an empty reason only shows a toast. The status stays 0, so no refusal
        // was stored.
        popup.findViewById(R.id.sure).performClick();
        AppHarness.settle();
        assertEquals("请填写拒绝原因", ShadowToast.getTextOfLatestToast());
        assertTrue(application("a6002").contains("\"status\":\"0\""));
        ((EditText) popup.findViewById(R.id.content_edit)).setText("不在服务区域");
        popup.findViewById(R.id.sure).performClick();
        AppHarness.settle();
        assertEquals("已拒绝此申请", ShadowToast.getTextOfLatestToast());
        // Once a reason is given, status 2 and the reason text are stored in the same entry.
        assertTrue(application("a6002").contains("\"status\":\"2\""));
        assertTrue(application("a6002").contains("不在服务区域"));
    }
}
