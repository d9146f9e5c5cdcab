/*
 * Shared steps for the healthtools tests. certified signs in and submits the real-name form. open
 * builds an activity and settles. next opens whatever a screen started last, and tile opens the
 * home and then calls next. Every screen the tests reach goes through open, so each is built under
 * the same lock and settled before it is read.
 */
package com.galberex.yikatong.healthtools;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.galberex.yikatong.AppHarness;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.basic.RegionalInhabitantsActivity;
import com.galberex.yikatong.activitys.RegionalResident.medicalrecords.activity.IdCardMedical;
import com.galberex.yikatong.util.StoreMember;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

/** The way into the health jobs: a signed-in, certified resident on the health home. */
final class Health {
    private Health() {
    }

    /** Signs in and passes the medical real-name check, as a resident does before the health tiles open. */
    static void certified(String phone) {
        // The server is started first because signIn and the real-name submit both need it. The
        // name and ID number are fixed, so every phone certifies with the same identity.
        AppHarness.startServer();
        AppHarness.signIn(phone, "123456");
        IdCardMedical id = Robolectric.buildActivity(IdCardMedical.class).setup().get();
        ((EditText) id.findViewById(R.id.idcard_medical_name)).setText("张三");
        ((EditText) id.findViewById(R.id.idcard_medical_idno)).setText("410302199001011235");
        id.findViewById(R.id.idcard_medical_submit).performClick();
        AppHarness.settle();
    }

    /** Taps a tile of the health home and opens the screen it starts. */
    static Activity tile(int id) {
        Activity home = open(RegionalInhabitantsActivity.class, null);
        home.findViewById(id).performClick();
        AppHarness.settle();
        return next(home);
    }

    /** Opens the screen FROM started last, with the intent it put. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from) {
        // getNextStartedActivity takes the intent off the shadow's queue, so two calls on one
        // screen read two different starts. When nothing is left, assertNotNull fails with the
        // screen's name.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), intent);
        try {
            // The class comes from the intent's component name, so the cast to T is unchecked, and
            // a wrong T fails only where the caller uses it.
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return open(cls, intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Starts CLS as the program does. The server answers only once the window is shown and laid out, as
     * the network is slower than the first frame on a device.
     */
    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        T a;
        synchronized (StubServer.class) {
            a = Robolectric.buildActivity(cls, intent).setup().get();
        }
        // Settling after the lock is released runs whatever the new screen queued while it was
        // held.
        AppHarness.settle();
        return a;
    }

    /** The user id the app keeps for the signed-in resident. */
    static String userId() {
        return StoreMember.getInstance().getMember(RuntimeEnvironment.getApplication()).getId();
    }

    static String shown(Activity a) {
        // Joins every text under the decor view into one string, so a contains check runs across
        // the whole window.
        return AppHarness.texts(a.getWindow().getDecorView()).toString();
    }
}
