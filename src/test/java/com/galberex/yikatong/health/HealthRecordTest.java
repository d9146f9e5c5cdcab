/*
 * Robolectric tests of the blood-pressure maintenance screens, reached by certifying a phone
 * number and clicking home, the health list and then the blood pressure row. Adding and deleting
 * go through the popup menu behind the right title button. menuRequest clicks a menu item and
 * captures the intent that the screen starts. A test opens that intent, fills in or picks data,
 * and feeds the finished screen's result back with receiveResult, which calls the blood-pressure
 * screen's onActivityResult. saved expects that reaction to start a fresh blood-pressure screen,
 * and it opens and returns that screen, so chained saves each act on the newest one.
 */
package com.galberex.yikatong.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.galberex.yikatong.AppHarness;
import com.galberex.yikatong.AppTestRunner;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.healthRecord.activity.HealthListActivity;
import com.galberex.yikatong.activitys.RegionalResident.healthRecord.activity.HealthRecordMaintenanceBPActivity;
import com.galberex.yikatong.activitys.RegionalResident.healthRecord.activity.HealthRecordMaintenanceBPAddActivity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.StoreMember;

import java.io.IOException;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Blood-pressure self-maintenance, opened from the health record tile. */
@RunWith(AppTestRunner.class)
public class HealthRecordTest {
    @BeforeClass
    public static void server() {
        AppHarness.startServer();
    }

    private static HealthRecordMaintenanceBPActivity bloodPressure(String phone) {
        HealthSteps.certify(phone);
        HealthListActivity list = HealthSteps.open(HealthSteps.click(HealthSteps.home(), R.id.healthrecord));
        return HealthSteps.open(HealthSteps.click(list, R.id.my_blood_pressure_li));
    }

    private static Intent addRequest(HealthRecordMaintenanceBPActivity bp) {
        // Adding is simply the add item of the same menu.
        return menuRequest(bp, R.id.add);
    }

    private static Intent menuRequest(HealthRecordMaintenanceBPActivity bp, int item) {
        // The right title button shows the menu as a PopupWindow, and the application's shadow
        // reports the latest one.
        HealthSteps.click(bp, R.id.tv_right);
        PopupWindow menu = shadowOf(bp.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(item).performClick();
        AppHarness.settle();
        // This is the intent the menu item started; callers open it and later pass the same intent
        // back when routing the result.
        return shadowOf(bp).getNextStartedActivity();
    }

    /** Saves a reading on the add screen and answers the screen the blood-pressure screen reloads into. */
    private static HealthRecordMaintenanceBPActivity saved(HealthRecordMaintenanceBPActivity bp, String sbp, String dbp) {
        // The request intent is kept so the result can be delivered against it below.
        Intent request = addRequest(bp);
        HealthRecordMaintenanceBPAddActivity add = HealthSteps.open(request);
        ((EditText) add.findViewById(R.id.health_record_add_sbp_text)).setText(sbp);
        ((EditText) add.findViewById(R.id.health_record_add_dbp_text)).setText(dbp);
        HealthSteps.click(add, R.id.save);
        ShadowActivity result = shadowOf(add);
        // The add screen finishing shows that it accepted the reading.
        assertTrue(add.isFinishing());
        // The add screen's result code and data are delivered to bp as the answer to the original
        // request.
        shadowOf(bp).receiveResult(request, result.getResultCode(), result.getResultIntent());
        AppHarness.settle();
        // The reload is expected as a new start of the blood-pressure screen, and returning it
        // keeps later steps off the stale screen.
        return HealthSteps.open(shadowOf(bp).getNextStartedActivity());
    }

    @Test
    public void savedReadingShowsInTheDataList() {
        String shown = HealthSteps.shown(saved(bloodPressure("13940000051"), "131", "87"));
        // The data list shows the diastolic value as a decimal with its unit, so the entered 87
        // must appear as "87.0mmHg".
        assertTrue(shown, shown.contains("131") && shown.contains("87.0mmHg"));
        // This is a second path from home, through the health record types list, that must reflect
        // the same reading.
        ListView types = HealthSteps.open(HealthSteps.click(HealthSteps.open(HealthSteps.click(HealthSteps.home(), R.id.healthrecord)), R.id.my_health_record_li)).findViewById(R.id.listView);
        // Row 1 of the types adapter holds a nested list, and its first row must sum up the
        // reading as systolic/diastolic with the unit.
        ListView readings = types.getAdapter().getView(1, null, types).findViewById(R.id.typeNameListView);
        assertTrue(AppHarness.texts(readings.getAdapter().getView(0, null, readings)).contains("血压 131/87mmHg"));
    }

    @Test
    public void readingSavedOnTheTrendShowsWhenTheDataListIsOpened() {
        HealthRecordMaintenanceBPActivity bp = bloodPressure("13940000054");
        // The trend view is chosen before saving, so the reload after the save starts from that
        // view.
        HealthSteps.click(bp, R.id.tendTextView);
        bp = saved(bp, "125", "82");
        // Switching back to the data list must show the reading that was saved while the trend
        // view was active.
        HealthSteps.click(bp, R.id.dataListTextView);
        String shown = HealthSteps.shown(bp);
        assertTrue(shown, shown.contains("125") && shown.contains("82.0mmHg"));
    }

    @Test
    public void deletedReadingLeavesTheDataList() {
        HealthRecordMaintenanceBPActivity bp = saved(bloodPressure("13940000053"), "142", "95");
        bp = saved(bp, "118", "76");
        // Two readings exist, so the delete screen must list both.
        Intent request = menuRequest(bp, R.id.delete);
        Activity delete = HealthSteps.open(request);
        ListView list = delete.findViewById(R.id.listView);
        assertEquals(2, list.getAdapter().getCount());
        // The test does not fix the row order, so the row holding 142 is found by its text.
        int row = AppHarness.texts(list.getChildAt(0)).toString().contains("142") ? 0 : 1;
        // This selects that row; saving then asks for confirmation in a popup.
        list.performItemClick(list.getChildAt(row), row, row);
        HealthSteps.click(delete, R.id.save);
        // The confirmation is another popup window, and its sure button carries out the delete.
        shadowOf(delete.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.sure).performClick();
        AppHarness.settle();
        assertTrue(delete.isFinishing());
        // The delete screen's result is routed back just as in saved, and that starts a reloaded
        // blood-pressure screen.
        shadowOf(bp).receiveResult(request, shadowOf(delete).getResultCode(), shadowOf(delete).getResultIntent());
        AppHarness.settle();
        String shown = HealthSteps.shown(HealthSteps.open(shadowOf(bp).getNextStartedActivity()));
        // Only the kept reading may remain in the list.
        assertTrue(shown, shown.contains("118") && !shown.contains("142"));
    }

    @Test
    public void readingStoredWithoutItsDiastolicValueStillShows() throws IOException {
        HealthSteps.certify("13940000055");
        User user = StoreMember.getInstance().getMember(RuntimeEnvironment.getApplication());
        // A reading is stored straight through the API with null after the 128, which is the case
        // the test name calls a missing diastolic value; the response is not checked.
        Retrofit.getApi().save("android", user.getId(), user.getId(), "3", "4", "128", null, user.getCITYCODE()).execute();
        HealthListActivity list = HealthSteps.open(HealthSteps.click(HealthSteps.home(), R.id.healthrecord));
        // The screen must still list the stored systolic value rather than failing on the null.
        String shown = HealthSteps.shown(HealthSteps.open(HealthSteps.click(list, R.id.my_blood_pressure_li)));
        assertTrue(shown, shown.contains("128"));
    }

    @Test
    public void emptySystolicIsRefused() {
        HealthRecordMaintenanceBPAddActivity add = HealthSteps.open(addRequest(bloodPressure("13940000052")));
        // This saves with both fields empty, and the toast for an empty systolic value is
        // expected.
        HealthSteps.click(add, R.id.save);
        assertEquals("收缩压不能为空！", ShadowToast.getTextOfLatestToast());
    }
}
