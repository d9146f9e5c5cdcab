/*
 * Drives the app's screens under Robolectric against a stub server to check signing in, signing
 * out, a rejected token and the version check at start. The server starts once per class. An
 * @After step clears the stored member after every test, so each test begins signed out. The
 * version tests swap the server's "version" reply through StubServer.putData and put the earlier
 * reply back in a finally block, so later tests see the usual offer. After each action the tests
 * call AppHarness.settle, then read the outcome from the activity starts Robolectric records or
 * from the stored member.
 */
package com.galberex.yikatong.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.galberex.yikatong.AppHarness;
import com.galberex.yikatong.AppTestRunner;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.Home.MainActivity;
import com.galberex.yikatong.activitys.LoginNewActivity;
import com.galberex.yikatong.activitys.MoreFunctionActivity;
import com.galberex.yikatong.activitys.SettingActivity;
import com.galberex.yikatong.activitys.Traffic.Subway.SubwayActivity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.view.TabFragmentHost;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** The app shell, signing in from the Mine tab, refusing empty fields, token failure and signing out. */
@RunWith(AppTestRunner.class)
public class SignInTest {
    @BeforeClass
    public static void server() {
        AppHarness.startServer();
    }

    /**
     * Saving a null member after each test means the next test starts signed out, whatever this
     * test stored.
     */
    @After
    public void signOut() {
        StoreMember.getInstance().saveMember(RuntimeEnvironment.getApplication(), null);
    }

    private static User stored() {
        return StoreMember.getInstance().getMember(RuntimeEnvironment.getApplication());
    }

    /**
     * Clicks one cell of the home quick grid and returns the next activity start Robolectric
     * recorded. performItemClick needs a view, a position and an id, so the view comes from the
     * grid's own adapter and the position also serves as the id.
     */
    private static Intent clickGrid(MainActivity main, int position) {
        GridView grid = main.findViewById(R.id.gv_total_quick);
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        AppHarness.settle();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void signingInFromMineTabShowsHomeSignedIn() {
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = app.get();
        AppHarness.settle();
        TabFragmentHost host = main.findViewById(android.R.id.tabhost);
        // While signed out, cell 3 leads to the login screen and cell 7 opens the more-functions
        // screen. The same cell 3 is checked again after signing in.
        assertEquals(LoginNewActivity.class.getName(), clickGrid(main, 3).getComponent().getClassName());
        assertEquals(MoreFunctionActivity.class.getName(), clickGrid(main, 7).getComponent().getClassName());
        // Tab 3 is the Mine tab. Its setting entry, tapped while signed out, must also route to
        // login.
        host.setCurrentTab(3);
        AppHarness.settle();
        main.findViewById(R.id.tv_setting).performClick();
        AppHarness.settle();
        Intent toLogin = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginNewActivity.class.getName(), toLogin.getComponent().getClassName());
        // The home screen is paused while login runs in its own controller and resumed afterwards,
        // as when the user goes to login and comes back. The resumed screen is the one checked in
        // the signed-in state.
        app.pause();
        LoginNewActivity login = Robolectric.buildActivity(LoginNewActivity.class, toLogin).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13910000001");
        ((EditText) login.findViewById(R.id.et_password)).setText("pw1");
        login.findViewById(R.id.bt_login).performClick();
        AppHarness.settle();
        // A successful login finishes the login screen and stores the member under the phone
        // number that was typed.
        assertTrue(login.isFinishing());
        assertEquals("13910000001", stored().getCELLPHONENUMBER());
        app.resume();
        host.setCurrentTab(0);
        AppHarness.settle();
        // Back on tab 0, the same cell 3 now opens the subway screen instead of login, so the grid
        // follows the sign-in state.
        assertEquals(SubwayActivity.class.getName(), clickGrid(main, 3).getComponent().getClassName());
    }

    @Test
    public void versionBelowMinimumForcesTheUpdateAndCancellingClosesTheApp() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Each offer below is built from the installed versionCode, so the cases hold for any
        // build number.
        int installed = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        // In the forced case the latest version is installed+2 and the minimum is installed+1.
        // With installed 10, the minimum of 11 is above 10, so the update is required. putData
        // returns the earlier reply, which the finally block restores.
        String offered = StubServer.putData("version", "{\"LastestVersion\":\"" + (installed + 2) + "\",\"MinVersion\":\""
                + (installed + 1) + "\",\"Content\":\"必须更新\",\"DownLoadUrl\":\"\"}");
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            AppHarness.settle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The forced dialog hides its cb_notifitian box, and cancelling it finishes the home
            // screen.
            assertEquals(View.GONE, dialog.findViewById(R.id.cb_notifitian).getVisibility());
            dialog.findViewById(R.id.cancel).performClick();
            assertTrue(main.isFinishing());
            // In the optional case the minimum equals the installed code (for example 10, with
            // latest 11). The dialog still shows, but cancelling keeps the app open.
            StubServer.putData("version", "{\"LastestVersion\":\"" + (installed + 1) + "\",\"MinVersion\":\"" + installed
                    + "\",\"Content\":\"可以更新\",\"DownLoadUrl\":\"\"}");
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            AppHarness.settle();
            dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.findViewById(R.id.cancel).performClick();
            assertFalse(main.isFinishing());
            // A reply with no MinVersion field must not close the app either.
            StubServer.putData("version", "{\"LastestVersion\":\"" + (installed + 1) + "\",\"Content\":\"可以更新\",\"DownLoadUrl\":\"\"}");
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            AppHarness.settle();
            assertFalse("a reply without a minimum version opens the app", main.isFinishing());
        } finally {
            StubServer.putData("version", offered);
        }
    }

    @Test
    public void updateFileMissingOnTheServerEndsTheDownload() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        int installed = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        // The latest and minimum versions are both installed+1, which forces the update. The
        // download URL names an APK the server does not have.
        String offered = StubServer.putData("version", "{\"LastestVersion\":\"" + (installed + 1) + "\",\"MinVersion\":\""
                + (installed + 1) + "\",\"Content\":\"必须更新\",\"DownLoadUrl\":\"http://127.0.0.1:18080/update/yikatong.apk\"}");
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            AppHarness.settle();
            // Tapping positive starts the download. Once the failed fetch has settled, the latest
            // dialog, which is the download's own, must be closed.
            ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
            AppHarness.settle();
            assertFalse("the update's download ends", ShadowDialog.getLatestDialog().isShowing());
        } finally {
            StubServer.putData("version", offered);
        }
    }

    @Test
    public void otherRequestsDuringTheUpdateLeaveItsProgressAlone() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        int installed = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        // A plain socket on an ephemeral loopback port with a backlog of 1 serves as the download
        // host, so the test decides when the APK bytes arrive.
        try (ServerSocket updates = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            // accept gives up after 15000 ms, so the test fails rather than hangs if the app never
            // connects.
            updates.setSoTimeout(15000);
            String offered = StubServer.putData("version", "{\"LastestVersion\":\"" + (installed + 1) + "\",\"MinVersion\":\""
                    + (installed + 1) + "\",\"Content\":\"必须更新\",\"DownLoadUrl\":\"http://127.0.0.1:" + updates.getLocalPort() + "/yikatong.apk\"}");
            try {
                MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
                AppHarness.settle();
                ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
                // The dialog shown right after tapping positive is the download's ProgressDialog.
                ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
                // accept returns once the app has opened the download connection. While that
                // request waits unanswered, switching to tab 1 sends the app's other requests.
                try (Socket download = updates.accept()) {
                    ((TabFragmentHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(1);
                    AppHarness.settle();
                    // Those other requests must leave the progress bar alone: it still shows, at
                    // 0.
                    assertTrue(progress.isShowing());
                    assertEquals("the update has received nothing yet", 0, progress.getProgress());
                    BufferedReader request = new BufferedReader(new InputStreamReader(download.getInputStream(), StandardCharsets.UTF_8));
                    // Reads request lines up to the blank line that ends the HTTP headers, so the
                    // reply goes out only after the whole request has arrived.
                    while (!request.readLine().isEmpty()) {
                    }
                    // The reply has Content-Length 4 and a body of exactly 4 bytes, so 4 of 4
                    // bytes arrive (100 percent) and the dialog then closes.
                    download.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 4\r\n\r\napk!".getBytes(StandardCharsets.UTF_8));
                    AppHarness.settle();
                }
                assertEquals("the update's own bytes move it", 100, progress.getProgress());
                assertFalse(progress.isShowing());
            } finally {
                StubServer.putData("version", offered);
            }
        }
    }

    @Test
    public void emptyPhoneOrPasswordIsRefused() {
        LoginNewActivity login = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_password)).setText("pw");
        // The phone field is empty while the password is filled, so the phone prompt is the toast
        // expected.
        login.findViewById(R.id.bt_login).performClick();
        AppHarness.settle();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.et_phone)).setText("13910000002");
        ((EditText) login.findViewById(R.id.et_password)).setText("");
        // Now the phone is filled and the password is empty, so the password prompt is the toast
        // expected.
        login.findViewById(R.id.bt_login).performClick();
        AppHarness.settle();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // Neither refused attempt may store a member.
        assertNull(stored());
    }

    @Test
    public void tokenTheServerNeverIssuedBringsLogin() {
        // signIn returns a user with a token the server issued. Replacing that token with one it
        // never issued, and storing the user, makes the home screen reject the session at start.
        User user = AppHarness.signIn("13910000003", "pw");
        user.setTOKEN("not-issued");
        StoreMember.getInstance().saveMember(RuntimeEnvironment.getApplication(), user);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHarness.settle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginNewActivity.class.getName(), next.getComponent().getClassName());
        // The rejected session opens login with LoginFlag set to "first".
        assertEquals("first", next.getStringExtra("LoginFlag"));
        LoginNewActivity login = Robolectric.buildActivity(LoginNewActivity.class, next).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13910000003");
        ((EditText) login.findViewById(R.id.et_password)).setText("pw");
        login.findViewById(R.id.bt_login).performClick();
        AppHarness.settle();
        // Logging in from that screen starts the home screen again instead of only finishing. The
        // stored token is then replaced by a newly issued one.
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertFalse("not-issued".equals(stored().getTOKEN()));
    }

    @Test
    public void settingsSignsOut() {
        assertEquals("13910000004", AppHarness.signIn("13910000004", "pw").getCELLPHONENUMBER());
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The logout button clears the stored member and finishes the settings screen.
        settings.findViewById(R.id.bt_logout).performClick();
        AppHarness.settle();
        assertNull(stored());
        assertTrue(settings.isFinishing());
    }
}
