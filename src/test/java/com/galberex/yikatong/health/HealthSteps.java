/*
 * Holds the steps the health tests share, all built the same way: perform a click, settle through
 * AppHarness.settle, then read what the activity started from its Robolectric shadow. The
 * framework never starts screens by itself; open builds the activity named by the intent's
 * component with that same intent, so the extras reach it as sent. A click that starts nothing
 * returns null, and open then fails on getComponent.
 */
package com.galberex.yikatong.health;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.galberex.yikatong.AppHarness;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.basic.RegionalInhabitantsActivity;
import com.galberex.yikatong.activitys.RegionalResident.medicalrecords.activity.IdCardMedical;

import org.robolectric.Robolectric;

/** Steps the health tests share: a certified user, the health home, following a started screen. */
final class HealthSteps {
    private HealthSteps() {
    }

    /** Signs in and passes the medical real-name check on its own screen. */
    static void certify(String phone) {
        // Every phone signs in with the same password.
        AppHarness.signIn(phone, "123456");
        // The real-name screen is built directly instead of navigated to, and every user gets the
        // same name and ID number.
        IdCardMedical id = Robolectric.buildActivity(IdCardMedical.class).setup().get();
        ((EditText) id.findViewById(R.id.idcard_medical_name)).setText("张三");
        ((EditText) id.findViewById(R.id.idcard_medical_idno)).setText("410302199001011235");
        id.findViewById(R.id.idcard_medical_submit).performClick();
        AppHarness.settle();
    }

    static RegionalInhabitantsActivity home() {
        // Builds a fresh health home on each call and settles its loading.
        RegionalInhabitantsActivity home = Robolectric.buildActivity(RegionalInhabitantsActivity.class).setup().get();
        AppHarness.settle();
        return home;
    }

    /** Taps an item of the health home's "more" menu and answers the screen it starts. */
    static Intent homeMenu(int item) {
        RegionalInhabitantsActivity home = home();
        // iv_right opens the "more" popup, which is then the application's latest popup.
        home.findViewById(R.id.iv_right).performClick();
        AppHarness.settle();
        PopupWindow menu = shadowOf(home.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(item).performClick();
        AppHarness.settle();
        return shadowOf(home).getNextStartedActivity();
    }

    /** Starts the screen as the program asked for it. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) {
        try {
            // Loads the class named by the component. The cast is unchecked, so a T that does not
            // match fails with ClassCastException at the caller's assignment.
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup takes the activity through create, start and resume, and makes it visible.
            T a = Robolectric.buildActivity(cls, intent).setup().get();
            AppHarness.settle();
            return a;
        } catch (ClassNotFoundException e) {
            // Wraps the checked exception so callers need not declare it.
            throw new IllegalStateException(e);
        }
    }

    static Intent click(Activity a, int id) {
        a.findViewById(id).performClick();
        AppHarness.settle();
        // Returns null when the click started no activity.
        return shadowOf(a).getNextStartedActivity();
    }

    /** Opens the picker the form asked for, taps its first row and hands the answer back to the form. */
    static void pick(Activity form, int button, int listId) {
        Intent request = click(form, button);
        Activity picker = open(request);
        ListView list = picker.findViewById(listId);
        list.performItemClick(list.getChildAt(0), 0, 0);
        // A picker that stays open gives no result, so this fails with a clear message instead of
        // a null later.
        if (!picker.isFinishing()) {
            throw new AssertionError("the picker stays open");
        }
        // Delivers the picker's result against the form's request, as the framework would.
        shadowOf(form).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppHarness.settle();
    }

    static String shown(Activity a) {
        // Gathers all text in the window's view tree into one string for contains checks.
        return AppHarness.texts(a.getWindow().getDecorView()).toString();
    }
}
