/*
 * Robolectric tests of the gate that RegionalInhabitantsActivity puts in front of its health
 * tiles. tap opens a fresh home screen, clicks a tile and answers the class name of the activity
 * that it started, so each assertion names where the gate sent the user. The cases are a
 * signed-out user, a signed-in user without the real-name check, a stored user whose id was
 * cleared, an empty city list on the stub server and a screen destroyed before the server replies.
 */
package com.galberex.yikatong.healthtools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.galberex.yikatong.AppHarness;
import com.galberex.yikatong.AppTestRunner;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.LoginNewActivity;
import com.galberex.yikatong.activitys.RegionalResident.basic.RegionalInhabitantsActivity;
import com.galberex.yikatong.activitys.RegionalResident.mdcexaminationreport.activity.MedicalExaminationReport;
import com.galberex.yikatong.activitys.RegionalResident.medicalrecords.activity.IdCardMedical;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.util.StoreMember;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

/** The health home's gate in front of every health tile: sign-in first, then the medical real-name check. */
@RunWith(AppTestRunner.class)
public class HealthHomeTest {
    private static String tap(int tile) {
        Activity home = Health.open(RegionalInhabitantsActivity.class, null);
        home.findViewById(tile).performClick();
        AppHarness.settle();
        // If the tile starts nothing, this line throws a NullPointerException instead of
        // returning.
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void tilesAskForSignInThenRealName() {
        // No one is signed in yet, so the first tile must lead to the login screen.
        AppHarness.startServer();
        assertEquals(LoginNewActivity.class.getName(), tap(R.id.selftest));
        AppHarness.signIn("13970000001", "123456");
        // Once signed in but not real-name checked, the user is sent to IdCardMedical.
        assertEquals(IdCardMedical.class.getName(), tap(R.id.mdcexaminationreport));
    }

    @Test
    public void tileOpensOnceTheUserIdIsLookedUp() {
        Health.certified("13970000004");
        User user = StoreMember.getInstance().getMember(RuntimeEnvironment.getApplication());
        // The id is cleared and the member saved again, so the home screen has to look the id up
        // before it opens the tile; afterwards the id must be set.
        user.setId(null);
        StoreMember.getInstance().saveMember(RuntimeEnvironment.getApplication(), user);
        assertEquals(MedicalExaminationReport.class.getName(), tap(R.id.mdcexaminationreport));
        assertNotNull(Health.userId());
    }

    @Test
    public void emptyCityListLeavesTheTilesWorking() {
        AppHarness.startServer();
        AppHarness.signIn("13970000002", "123456");
        // putData returns the previous value, which finally puts back.
        String cities = StubServer.putData("cities", "[]");
        try {
            assertEquals(IdCardMedical.class.getName(), tap(R.id.mdcexaminationreport));
        } finally {
            StubServer.putData("cities", cities);
        }
    }

    @Test
    public void leavingBeforeTheRepliesArriveDoesNotCrash() {
        AppHarness.startServer();
        AppHarness.signIn("13970000003", "123456");
        // The screen is built and torn down while this thread holds the StubServer class monitor,
        // so server code synchronized on that class cannot answer until the screen is destroyed.
        synchronized (StubServer.class) {
            Robolectric.buildActivity(RegionalInhabitantsActivity.class).setup().pause().stop().destroy();
        }
        // The settle delivers the late replies to the destroyed screen, and the test passes if
        // nothing throws.
        AppHarness.settle();
    }
}
