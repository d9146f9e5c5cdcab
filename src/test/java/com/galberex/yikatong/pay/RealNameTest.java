/*
 * Tests real-name verification and bank-card binding against the stub server. It covers verifying
 * from the traffic QR entry, ID-photo certification, the required-field checks of the ID and bank
 * forms, and the card list with unbind and bind. cardScreen reaches the list the way a user does,
 * through the withdraw screen's right title button. Every call to cards() therefore builds a new
 * withdraw screen and sees the server's current cards.
 */
package com.galberex.yikatong.pay;

import static com.galberex.yikatong.pay.Screens.follow;
import static com.galberex.yikatong.pay.Screens.next;
import static com.galberex.yikatong.pay.Screens.pick;
import static com.galberex.yikatong.pay.Screens.start;
import static com.galberex.yikatong.pay.Screens.tap;
import static com.galberex.yikatong.pay.Screens.toast;
import static com.galberex.yikatong.pay.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.galberex.yikatong.AppHarness;
import com.galberex.yikatong.AppTestRunner;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.Home.HomeFragmentNew;
import com.galberex.yikatong.activitys.Home.MainActivity;
import com.galberex.yikatong.activitys.Payment.IdCardActivity;
import com.galberex.yikatong.activitys.Payment.PATrueNameConfirmActivity;
import com.galberex.yikatong.activitys.Payment.TrueNameConfirmActivity;
import com.galberex.yikatong.activitys.Payment.WithdrawActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

/** Real-name verification (ID card, bank card and SMS; ID photo) and the bank cards it binds. */
@RunWith(AppTestRunner.class)
public class RealNameTest {
    @BeforeClass
    public static void server() {
        AppHarness.startServer();
    }

    /** The card list as the withdraw screen's 卡管理 opens it, once that screen has looked up the wallet. */
    private static Activity cardScreen() throws Exception {
        // A fresh withdraw screen each time, so the list shows the latest bind or unbind.
        Activity withdraw = start(WithdrawActivity.class, new Intent());
        tap(withdraw, R.id.tv_right);
        return follow(withdraw);
    }

    private static ListView cards() throws Exception {
        return cardScreen().findViewById(R.id.list_view);
    }

    /**
     * Unverified, the QR entry toasts and opens verification. After Screens.realName submits, Mine
     * shows the passed status and exactly one bound card, which is unbound and then bound again
     * from the empty list.
     */
    @Test
    public void realNameFromTheBusEntryShowsVerifiedOnMineAndBindsTheCard() throws Exception {
        String phone = "13930000301";
        AppHarness.signIn(phone, "pw");
        String located = HomeFragmentNew.city;
        HomeFragmentNew.city = "洛阳市";
        MainActivity main = start(MainActivity.class, new Intent());
        tap(main, R.id.fl_traffic_qr);
        // Restored right after the tap, before the toast is checked.
        HomeFragmentNew.city = located;
        assertEquals("请先进行实名认证", toast());
        Screens.realName(follow(main), phone, "孙八");
        assertEquals("提交成功", toast());

        MainActivity again = Screens.mine();
        assertEquals("已通过", ((TextView) again.findViewById(R.id.tv_statue)).getText().toString());

        ListView list = cards();
        assertEquals(1, list.getCount());
        list.performItemClick(null, 0, 0);
        // The list's context is the card screen activity, which started the detail.
        Activity detail = follow((Activity) list.getContext());
        tap(detail, R.id.btn_bind_remove);
        assertEquals("解绑成功!", toast());
        assertEquals(0, cards().getCount());

        Activity empty = cardScreen();
        tap(empty, R.id.tv_right);
        Activity add = follow(empty);
        type(add, R.id.et_banknumber, "6222000099998888");
        type(add, R.id.et_phone, phone);
        tap(add, R.id.et_bankname);
        // Bank row 2 of the selection list.
        pick(R.id.list_select_lv, 2, 0);
        tap(add, R.id.bt_code);
        type(add, R.id.et_code, "654321");
        tap(add, R.id.bt_bind);
        assertEquals("绑卡成功", toast());
        assertEquals(1, cards().getCount());
    }

    /**
     * Submitting without the photo is refused. After a 320 by 200 image is picked, a number
     * differing only in its last digit is refused and leaves the form open, while the number
     * ending 304 is accepted and finishes it.
     */
    @Test
    public void idCardPhotoCertificationNeedsThePhotoAndThenShowsPassed() throws Exception {
        AppHarness.signIn("13930000303", "pw");
        Activity form = start(TrueNameConfirmActivity.class, new Intent());
        type(form, R.id.et_true_name, "郑十一");
        type(form, R.id.et_card_no, "410302199001010304");
        tap(form, R.id.bn_commite);
        assertEquals("请上传身份证正面照片!", toast());
        tap(form, R.id.iv_true_name_img);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pic).performClick();
        Screens.pickImage(form, 320, 200);
        type(form, R.id.et_card_no, "410302199001010303");
        tap(form, R.id.bn_commite);
        assertFalse(form.isFinishing());
        assertEquals("身份证号码不正确", toast());
        type(form, R.id.et_card_no, "410302199001010304");
        tap(form, R.id.bn_commite);
        assertTrue(form.isFinishing());

        // Mine is opened before the form is reopened; the reopened form shows the passed status
        // and the verified name.
        Screens.mine();
        Activity status = start(TrueNameConfirmActivity.class, new Intent());
        assertEquals("通过", ((TextView) status.findViewById(R.id.tv_true_name_status)).getText().toString());
        assertEquals("郑十一", ((TextView) status.findViewById(R.id.tv_true_name)).getText().toString());
    }

    /**
     * The ID form asks for the name, then the number. The bank form takes name and ID from extras,
     * disables the name field, and asks in order for account, bank and reserved phone, then the
     * SMS code on bind.
     */
    @Test
    public void verificationFormsRefuseMissingFields() throws Exception {
        AppHarness.signIn("13930000302", "pw");
        IdCardActivity id = start(IdCardActivity.class, new Intent());
        tap(id, R.id.bt_commit);
        assertEquals("请输入姓名!", toast());
        type(id, R.id.et_name, "周九");
        tap(id, R.id.bt_commit);
        assertEquals("请输入身份证号码", toast());
        assertNull(next(id));

        Activity bank = start(PATrueNameConfirmActivity.class, new Intent().putExtra("name", "周九").putExtra("idCard", "410302199001019999"));
        assertFalse(bank.findViewById(R.id.et_true_name).isEnabled());
        tap(bank, R.id.bt_code);
        assertEquals("请输入银行账号", toast());
        type(bank, R.id.et_banknumber, "6222000011110000");
        tap(bank, R.id.bt_code);
        assertEquals("请选择所属银行", toast());
        tap(bank, R.id.et_bankname);
        pick(R.id.list_select_lv, 0, 0);
        tap(bank, R.id.bt_code);
        assertEquals("请输入银行预留手机号", toast());
        // Bind is tapped without a code, so its own check reports the missing SMS code.
        tap(bank, R.id.bt_bind);
        assertEquals("请输入短信验证码", toast());
    }
}
