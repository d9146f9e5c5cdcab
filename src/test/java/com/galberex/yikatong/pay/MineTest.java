/*
 * Covers the Mine tab against the stub server: the unread-message mark, editing the profile and
 * uploading a portrait, feedback, about, help, share and signing out. Each test signs in its own
 * phone number. Screens.mine() then yields a MainActivity on the Mine tab, and a new one is taken
 * whenever refreshed state must be read. Results are checked on screen and, for nickname, portrait
 * and feedback, against what the server kept.
 */
package com.galberex.yikatong.pay;

import static com.galberex.yikatong.pay.Screens.follow;
import static com.galberex.yikatong.pay.Screens.next;
import static com.galberex.yikatong.pay.Screens.start;
import static com.galberex.yikatong.pay.Screens.tap;
import static com.galberex.yikatong.pay.Screens.texts;
import static com.galberex.yikatong.pay.Screens.toast;
import static com.galberex.yikatong.pay.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galberex.yikatong.AppHarness;
import com.galberex.yikatong.AppTestRunner;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.Home.MainActivity;

import java.io.InputStream;
import java.net.URL;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServer;

/** Messages and the Mine tab's profile and portrait, feedback, about, help, share and settings. */
@RunWith(AppTestRunner.class)
public class MineTest {
    @BeforeClass
    public static void server() {
        AppHarness.startServer();
    }

    /**
     * The red point belongs to a user: once the first user opens the message, a new Mine screen
     * hides it, but after signing in as another phone it shows again.
     */
    @Test
    public void openingTheUnreadMessageClearsTheMarkForThatUserOnly() throws Exception {
        AppHarness.signIn("13930000401", "pw");
        MainActivity main = Screens.mine();
        assertEquals(View.VISIBLE, main.findViewById(R.id.red_point).getVisibility());
        tap(main, R.id.ll_my_message);
        Activity messages = follow(main);
        RecyclerView list = messages.findViewById(R.id.recview);
        // RecyclerView creates no child views until it is measured and laid out; 480 by 1600 gives
        // the first item room to exist as child 0.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        list.getChildAt(0).performClick();
        AppHarness.settle();
        assertTrue(texts(follow(messages)).contains("详情"));
        assertEquals(View.GONE, Screens.mine().findViewById(R.id.red_point).getVisibility());

        AppHarness.signIn("13930000402", "pw");
        assertEquals(View.VISIBLE, Screens.mine().findViewById(R.id.red_point).getVisibility());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void profileAndPortraitAreSavedOnTheServer() throws Exception {
        String phone = "13930000403";
        AppHarness.signIn(phone, "pw");
        MainActivity main = Screens.mine();
        tap(main, R.id.ll_self);
        Activity self = follow(main);
        // An empty nickname is refused before anything is saved.
        type(self, R.id.et_nick, "");
        tap(self, R.id.bt_save);
        assertEquals("请输入昵称", toast());
        type(self, R.id.et_nick, "小李");
        tap(self, R.id.bt_save);
        assertEquals("保存成功", toast());
        assertEquals("小李", ((TextView) Screens.mine().findViewById(R.id.tv_nick)).getText().toString());

        // A new instance of the profile screen's class is started to reach the portrait view.
        Activity photo = start(self.getClass(), new Intent());
        tap(photo, R.id.iv_head);
        Screens.pickImage(photo, 64, 64);
        assertEquals("头像上传成功", toast());

        // A fresh sign-in returns the saved portrait URL and nickname, and reading one byte from
        // that URL shows the image is served.
        String portrait = AppHarness.signIn(phone, "pw").getPORTRAITURL();
        assertEquals("小李", AppHarness.signIn(phone, "pw").getNICKNAME());
        try (InputStream in = new URL(portrait).openStream()) {
            assertTrue(in.read() >= 0);
        }
    }

    /**
     * An empty commit is refused; the submitted text must then appear in what the stub server
     * stored under feedback.
     */
    @Test
    public void feedbackNeedsContentAndIsKeptByTheServer() throws Exception {
        AppHarness.signIn("13930000404", "pw");
        MainActivity main = Screens.mine();
        tap(main, R.id.tv_feedback);
        Activity feedback = follow(main);
        tap(feedback, R.id.bt_commit);
        assertEquals("请输入反馈内容", toast());
        type(feedback, R.id.et_content, "缴费记录很清楚");
        tap(feedback, R.id.bt_commit);
        assertEquals("提交成功，感谢您的反馈", toast());
        assertTrue(StubServer.stored("feedback").contains("缴费记录很清楚"));
    }

    /**
     * Checks the about contents, then that HTML around the email is stripped, then that an
     * optional update with a download URL opens a dialog whose positive button ends with the
     * dialog closed and no screen started. Help, share and sign-out follow.
     */
    @Test
    public void aboutHelpShareAndSignOutFromMine() throws Exception {
        AppHarness.signIn("13930000405", "pw");
        MainActivity main = Screens.mine();
        tap(main, R.id.tv_about);
        Activity about = follow(main);
        assertTrue(texts(about).containsAll(java.util.Arrays.asList("0379-12345678", "service@example.com", "citylife")));
        tap(about, R.id.company_intro_ll);
        assertTrue(texts(follow(about)).contains("公司简介"));
        // The email arrives wrapped in HTML tags; the screen must show only the inner text.
        String aboutUs = StubServer.putData("aboutUs", "{\"PhoneNumber\": \"0379-12345678\", \"Email\": \"<html><body>service@example.com</body></html>\"}");
        try {
            tap(main, R.id.tv_about);
            assertTrue(texts(follow(main)).containsAll(java.util.Arrays.asList("0379-12345678", "service@example.com")));
        } finally {
            StubServer.putData("aboutUs", aboutUs);
        }

        Context app = RuntimeEnvironment.getApplication();
        int installed = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        // LastestVersion one above installed and MinVersion equal to it offers an update that is
        // not forced.
        String offered = StubServer.putData("version", "{\"LastestVersion\":\"" + (installed + 1) + "\",\"MinVersion\":\"" + installed
                + "\",\"Content\":\"可以更新\",\"DownLoadUrl\":\"http://127.0.0.1:18080/update/yikatong.png\"}");
        try {
            tap(main, R.id.tv_about);
            about = follow(main);
        } finally {
            StubServer.putData("version", offered);
        }
        // The update dialog outlives the finally block that restored the version record, so it is
        // clicked afterwards.
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        AppHarness.settle();
        assertFalse("the update's download ends", ShadowDialog.getLatestDialog().isShowing());
        assertNull(next(about));
        tap(main, R.id.tv_help);
        Activity help = follow(main);
        assertEquals("HelpActivity", help.getClass().getSimpleName());
        // Help lists the usage question but not the agreement title.
        assertTrue(texts(help).contains("年卡怎么使用") && !texts(help).contains("年卡服务协议"));
        tap(main, R.id.tv_shared);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        tap(main, R.id.tv_setting);
        Activity settings = follow(main);
        tap(settings, R.id.bt_logout);
        assertEquals("已退出登录", toast());
        // After sign-out, the Mine tab shows the login prompt, and the wallet entry leads to
        // LoginNewActivity.
        MainActivity out = Screens.mine();
        assertEquals("请登录", ((TextView) out.findViewById(R.id.tv_nick)).getText().toString());
        tap(out, R.id.ll_money);
        assertEquals("LoginNewActivity", next(out));
    }
}
