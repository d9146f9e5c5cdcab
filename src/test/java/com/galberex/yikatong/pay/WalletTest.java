/*
 * Exercises the wallet end to end against the stub server. After sign-in and real-name
 * verification, the Mine tab's wallet shows the balance, the withdraw SMS hint, bills,
 * pay-password reset and phone change. A second test checks recharge refusals. Balances are set
 * directly with StubServer.setBalance, so each screen is checked against the amount the server
 * holds. The two tests use different phone numbers because they share one server started for the
 * class.
 */
package com.galberex.yikatong.pay;

import static com.galberex.yikatong.pay.Screens.follow;
import static com.galberex.yikatong.pay.Screens.start;
import static com.galberex.yikatong.pay.Screens.tap;
import static com.galberex.yikatong.pay.Screens.texts;
import static com.galberex.yikatong.pay.Screens.toast;
import static com.galberex.yikatong.pay.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.galberex.yikatong.AppHarness;
import com.galberex.yikatong.AppTestRunner;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.Home.MainActivity;
import com.galberex.yikatong.activitys.Payment.RechargeActivity;
import com.galberex.yikatong.activitys.Payment.WithdrawActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServer;

/** The wallet: balance, withdraw code, bills, pay password, phone change, and a recharge that the bank stand-in leaves unpaid. */
@RunWith(AppTestRunner.class)
public class WalletTest {
    @BeforeClass
    public static void server() {
        // Runs once for the class, so state on the server carries over between the tests.
        AppHarness.startServer();
    }

    @Test
    public void walletShowsItsBillsAndChangesThePayPassword() throws Exception {
        AppHarness.signIn("13930000501", "pw");
        // Real-name verification runs on this phone's digits, and a second sign-in follows it
        // before any wallet screen opens.
        Screens.realName("13930000501", "钱七");
        AppHarness.signIn("13930000501", "pw");
        MainActivity main = Screens.mine();
        tap(main, R.id.ll_money);
        Activity wallet = follow(main);
        // A wallet opened by verification starts at ￥0.00.
        assertTrue(texts(wallet).contains("￥0.00"));
        // The open wallet screen is not reread after the balance changes. A fresh wallet screen
        // opened from the Mine tab below shows ￥20.00.
        StubServer.setBalance(StubServer.accountOf("13930000501"), "20");
        Activity withdraw = start(WithdrawActivity.class, new Intent());
        type(withdraw, R.id.et_money, "12.50");
        tap(withdraw, R.id.bt_code);
        // The toast names the phone's last four digits. After the phone change further down, the
        // same withdraw shows 0599 instead.
        assertEquals("短信已发送给尾号0501的手机", toast());
        tap(main, R.id.ll_money);
        assertTrue(texts(follow(main)).contains("￥20.00"));
        tap(main, R.id.ll_bill);
        assertTrue(texts(follow(main)).containsAll(java.util.Arrays.asList("钱包账单", "消费记录", "20.00元")));
        tap(wallet, R.id.btn_Recharge);
        // The wallet's recharge button only shows this toast. The test does not follow any screen
        // from it.
        assertEquals("此服务即将上线，敬请期待!", toast());
        tap(wallet, R.id.tv_right);
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        // Passes if any row of the record screen starts with today's date in yyyy-MM-dd form, in
        // the default time zone.
        assertTrue(texts(follow(wallet)).stream().anyMatch(t -> t.startsWith(today)));

        tap(wallet, R.id.tv_resate_pwd);
        Activity pwd = follow(wallet);
        // The first attempt has new passwords that differ, 654321 and 654320. The second has
        // matching five-digit ones. The third succeeds, after which the old password 123456 is
        // refused.
        type(pwd, R.id.et_old_pwd, "123456");
        type(pwd, R.id.et_pwd, "654321");
        type(pwd, R.id.et_repwd, "654320");
        tap(pwd, R.id.bt_next);
        assertEquals("两次密码不一致", toast());
        type(pwd, R.id.et_pwd, "65432");
        type(pwd, R.id.et_repwd, "65432");
        tap(pwd, R.id.bt_next);
        assertEquals("支付密码应为6位数字", toast());
        type(pwd, R.id.et_pwd, "654321");
        type(pwd, R.id.et_repwd, "654321");
        tap(pwd, R.id.bt_next);
        assertEquals("支付密码已重置!", toast());
        tap(wallet, R.id.tv_resate_pwd);
        pwd = follow(wallet);
        type(pwd, R.id.et_old_pwd, "123456");
        type(pwd, R.id.et_pwd, "111111");
        type(pwd, R.id.et_repwd, "111111");
        tap(pwd, R.id.bt_next);
        assertEquals("原支付密码错误", toast());

        tap(wallet, R.id.tv_resate_phone);
        Activity phone = follow(wallet);
        type(phone, R.id.et_phone, "13930000599");
        type(phone, R.id.et_re_phone, "13930000599");
        tap(phone, R.id.bt_code);
        tap(phone, R.id.btn_confirm);
        // Confirming the tips dialog leads to the missing-code toast, so the dialog appears before
        // the code is checked.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tips_confirm).performClick();
        assertEquals("请输入短信验证码", toast());
        type(phone, R.id.et_code, "123456");
        tap(phone, R.id.btn_confirm);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tips_confirm).performClick();
        AppHarness.settle();
        // With a code typed, confirming finishes the phone screen.
        assertTrue(phone.isFinishing());
        withdraw = start(WithdrawActivity.class, new Intent());
        type(withdraw, R.id.et_money, "12.50");
        tap(withdraw, R.id.bt_code);
        assertEquals("短信已发送给尾号0599的手机", toast());
    }

    @Test
    public void rechargeNeedsAnAmountAndAWalletAndIsLeftUnpaid() throws Exception {
        String phone = "13930000502";
        AppHarness.signIn(phone, "pw");
        Activity recharge = start(RechargeActivity.class, new Intent());
        tap(recharge, R.id.bt_recharge);
        assertEquals("请输入充值金额", toast());
        type(recharge, R.id.et_money, "10");
        tap(recharge, R.id.bt_recharge);
        assertEquals("请先开通钱包账户", toast());

        Screens.realName(phone, "吴十");
        AppHarness.signIn(phone, "pw");
        StubServer.setBalance(StubServer.accountOf(phone), "25");
        recharge = start(RechargeActivity.class, new Intent());
        // The balance set as "25" is shown with two decimals, as 25.00.
        assertTrue(texts(recharge).contains("余额：25.00元"));
        type(recharge, R.id.et_money, "10");
        tap(recharge, R.id.bt_recharge);
        assertEquals("暂不支持此支付方式", toast());
        assertFalse(recharge.isFinishing());
        assertEquals("25.00", StubServer.getBalance(StubServer.accountOf(phone)));
    }
}
