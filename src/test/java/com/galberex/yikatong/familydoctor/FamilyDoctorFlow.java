/*
 * Helpers shared by the family doctor tests: tapFamilyDoctor brings a fresh resident to the home
 * screen and taps the grid item, follow turns the last started intent into a running activity, and
 * tapRow clicks a list row past its headers. Tests chain them, with each follow consuming the
 * intent left by the click before it.
 */
package com.galberex.yikatong.familydoctor;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import com.galberex.yikatong.AppHarness;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.Home.HomeFragmentNew;
import com.galberex.yikatong.activitys.Home.MainActivity;
import com.galberex.yikatong.activitys.RegionalResident.medicalrecords.activity.IdCardMedical;

import org.robolectric.Robolectric;

/** The way a resident comes to the family doctor part: signed in, real-named, city chosen, home grid item. */
final class FamilyDoctorFlow {
    private FamilyDoctorFlow() {
    }

    /** Signs in, verifies the name and ID number, picks CITY on the home tab and taps "家庭医生"; answers the home screen. */
    static MainActivity tapFamilyDoctor(String phone, String idNo, String city) {
        AppHarness.startServer();
        AppHarness.signIn(phone, "pw123456");
        if (idNo != null) {
            // The name typed is "居民" plus the phone digits from index 7 on; for example,
            // 13950000041 gives 居民0041, which the member and sign-up tests look for.
            IdCardMedical id = Robolectric.buildActivity(IdCardMedical.class).setup().get();
            ((EditText) id.findViewById(R.id.idcard_medical_name)).setText("居民" + phone.substring(7));
            ((EditText) id.findViewById(R.id.idcard_medical_idno)).setText(idNo);
            id.findViewById(R.id.idcard_medical_submit).performClick();
            AppHarness.settle();
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHarness.settle();
        HomeFragmentNew home = (HomeFragmentNew) main.getSupportFragmentManager().findFragmentById(R.id.content);
        // The city result is handed to the home fragment directly, with request code 101, without
        // starting any picker screen.
        home.onActivityResult(101, Activity.RESULT_OK, new Intent().putExtra("city", city));
        AppHarness.settle();
        GridView grid = main.findViewById(R.id.gv_total_quick);
        grid.performItemClick(grid.getAdapter().getView(6, null, grid), 6, 6);
        AppHarness.settle();
        return main;
    }

    /** Starts the screen FROM started last, as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Activity from) {
        // getNextStartedActivity removes the intent it returns, so each started screen can be
        // followed only once.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started from " + from.getClass().getSimpleName(), next);
        try {
            Class<T> c = (Class<T>) Class.forName(next.getComponent().getClassName());
            // Building with the started intent keeps its extras, and setup runs the activity to
            // resumed before settle.
            T a = Robolectric.buildActivity(c, next).setup().get();
            AppHarness.settle();
            return a;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps row I (not counting header rows) of a list. */
    static void tapRow(AdapterView<?> list, int i) {
        int pos = i + (list instanceof android.widget.ListView ? ((android.widget.ListView) list).getHeaderViewsCount() : 0);
        list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
        AppHarness.settle();
    }
}
