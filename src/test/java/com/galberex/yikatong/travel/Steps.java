/*
 * Helpers that drive the app's screens under Robolectric the way a user would, each action
 * followed by AppHarness.settle so queued work and server replies finish before the caller checks
 * anything. home is where every test starts: it signs in, starts MainActivity and answers the city
 * picker with Luoyang. Tests then chain tap or grid on one screen with next, which builds the
 * activity that screen started and hands it the same intent. toast and shows read back what the
 * user would see. wallet and certify set up the account and real-name state ahead of a purchase.
 */
package com.galberex.yikatong.travel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.galberex.yikatong.AppHarness;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.Home.MainActivity;
import com.galberex.yikatong.activitys.Payment.PAAccountService;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** What a person does on the way to the travel jobs: the home screen in a chosen city, taps, the next screen. */
final class Steps {
    private Steps() {
    }

    /** Signs in, opens the app and picks Luoyang on the home tab, as the city list answers. */
    static MainActivity home(String phone) {
        AppHarness.signIn(phone, "pw123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Settling after setup lets start-up requests finish before the location view is clicked.
        AppHarness.settle();
        main.findViewById(R.id.ll_location).performClick();
        AppHarness.settle();
        // The location click started the city picker; its intent is popped and answered with
        // RESULT_OK and a city extra, so MainActivity's onActivityResult runs as if the user had
        // chosen that city.
        Intent pick = shadowOf(main).getNextStartedActivity();
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("city", "洛阳市"));
        AppHarness.settle();
        return main;
    }

    /**
     * Clicks the view with this id and settles; throws NullPointerException when the activity has
     * no such view.
     */
    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        AppHarness.settle();
    }

    static void grid(MainActivity main, String label) {
        GridView g = main.findViewById(R.id.gv_total_quick);
        // Each item view is built fresh from the adapter (no convertView) only to read its texts;
        // the click then goes through the GridView, so its item listener gets position i. The test
        // fails when no item contains label.
        for (int i = 0; i < g.getAdapter().getCount(); i++) {
            View item = g.getAdapter().getView(i, null, g);
            if (AppHarness.texts(item).contains(label)) {
                g.performItemClick(item, i, i);
                AppHarness.settle();
                return;
            }
        }
        throw new AssertionError("no grid item " + label);
    }

    /** Starts the screen the app opened last, with the intent it put, or answers null when none was opened. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from) {
        // The first intent popped is kept and every one still queued after it is dropped, so the
        // queue is empty afterwards and a later call on the same activity sees only screens
        // started after this one.
        Intent i = shadowOf(from).getNextStartedActivity();
        while (shadowOf(from).getNextStartedActivity() != null) {
            continue;
        }
        if (i == null) {
            return null;
        }
        try {
            // The class is loaded from the intent's component name and built with that intent, so
            // the extras the screen put reach the new activity; because the cast is unchecked, a
            // wrong T only fails as a ClassCastException at the caller's assignment.
            T a = Robolectric.buildActivity((Class<T>) Class.forName(i.getComponent().getClassName()), i).setup().get();
            AppHarness.settle();
            return a;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Robolectric keeps the latest toast text, so a check after a tap that showed no toast still
     * sees an older one.
     */
    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Only the activity's own window is searched, so text in a dialog, which has its own window,
     * is not found here.
     */
    static boolean shows(Activity a, String text) {
        return AppHarness.texts(a.getWindow().getDecorView()).contains(text);
    }

    /** Opens the user's wallet sub-account and keeps its id with the stored user, as the wallet screens do. */
    static void wallet(Activity a, String name, String idCard) {
        // Each call is settled before the next, so the account exists by the time the customer
        // info is requested.
        new PAAccountService(a).createAccount(name, idCard, null);
        AppHarness.settle();
        new PAAccountService(a).getCustomerInfo("", null);
        AppHarness.settle();
    }

    /** Real-name step as the bus check opens it: name and ID number on the ID-card screen. */
    static void certify(Activity idCardScreen, String name, String idCard) {
        ((EditText) idCardScreen.findViewById(R.id.et_name)).setText(name);
        ((EditText) idCardScreen.findViewById(R.id.et_id_card)).setText(idCard);
        // Both fields are filled before the commit, which reads them when tapped.
        tap(idCardScreen, R.id.bt_commit);
    }
}
