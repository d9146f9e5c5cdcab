/*
 * Shared steps for the doctor tests, all working on real views. familyDoctorItem signs in and
 * reaches the screen the home grid opens. next turns the last intent an activity started into a
 * running activity. row, tapRow and withText find views by the texts AppHarness collects. Each
 * step that changes the screen ends in AppHarness.settle, so main-looper callbacks have run before
 * the caller reads views.
 */
package com.galberex.yikatong.doctor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.galberex.yikatong.AppHarness;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.Home.HomeFragmentNew;
import com.galberex.yikatong.activitys.Home.MainActivity;

import org.robolectric.Robolectric;

/** The steps the doctor's jobs share: the home tab's 家庭医生 item, following a started screen, tapping a row. */
final class DoctorFlow {
    /** Listed as a doctor (team team6001) in stubs/server/data.json "doctorUsers". */
    static final String DOCTOR = "13960000001";

    private DoctorFlow() {
    }

    /** Signs in, taps 家庭医生 on the home tab in 洛阳市 and answers the screen the app opens. */
    static Activity familyDoctorItem(String phone) {
        // Signing in before MainActivity is built means the app starts with that account's stored
        // member.
        AppHarness.signIn(phone, "pw6");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHarness.settle();
        // This is written after settle, so any city the home tab set while loading is overwritten
        // before the item is tapped.
        HomeFragmentNew.city = "洛阳市";
        tapRow((GridView) main.findViewById(R.id.gv_total_quick), "家庭医生");
        return next(main);
    }

    /** Starts the screen FROM asked for, with the intent it put, as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from) {
        // getNextStartedActivity removes the intent from the queue, so each started screen can be
        // followed only once. If nothing was started, the intent is null and getComponent throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup runs create, start, post-create, resume and visible with the same extras, as a
            // real launch would.
            T activity = Robolectric.buildActivity(cls, intent).setup().get();
            AppHarness.settle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the shown row of LIST that shows TEXT. */
    static void tapRow(AdapterView<?> list, String text) {
        View row = row(list, text);
        // The row is one of the shown children, so its adapter position comes from
        // getPositionForView, not from the child index. The id passed is 0, so a listener reading
        // the id sees 0.
        list.performItemClick(row, list.getPositionForView(row), 0);
        AppHarness.settle();
    }

    /** The shown row of LIST that shows TEXT. */
    static View row(AdapterView<?> list, String text) {
        // Only children currently laid out are checked, so a row outside the visible area is not
        // found. The error then lists what was visible.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppHarness.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text + " in " + AppHarness.texts(list));
    }

    /** The shown view under ROOT whose text is TEXT (a button, a label). */
    static View withText(View root, String text) {
        // Searches depth-first, the root before its children, and the first match wins. The whole
        // text must be equal. No match returns null rather than throwing.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Ticks the residents called NAMES on the resident picker and confirms. */
    static void pickResidents(Activity picker, String... names) {
        AdapterView<?> list = picker.findViewById(R.id.residentList);
        for (String name : names) {
            // The tap goes to the row's lv_imagecheckbox, not the row itself. tv_right is then
            // tapped once to confirm all the ticks.
            row(list, name).findViewById(R.id.lv_imagecheckbox).performClick();
        }
        picker.findViewById(R.id.tv_right).performClick();
        AppHarness.settle();
    }

    /** Types TEXT into the chat input bar of CHAT and taps 发送. */
    static void send(Activity chat, String text) {
        ViewGroup input = chat.findViewById(R.id.chatinputview);
        // Only direct children of the input bar are checked, and every EditText among them gets
        // the text.
        for (int i = 0; i < input.getChildCount(); i++) {
            if (input.getChildAt(i) instanceof EditText) {
                ((EditText) input.getChildAt(i)).setText(text);
            }
        }
        // If no view shows exactly 发送, withText returns null and this click throws.
        withText(input, "发送").performClick();
        AppHarness.settle();
    }
}
