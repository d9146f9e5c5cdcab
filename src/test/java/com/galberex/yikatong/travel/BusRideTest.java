/*
 * Walks the bus-QR service from the home tile through real-name verification, both agreements,
 * wallet setup and opening. It then checks the ride code and the card package entry. Other tests
 * cover a city without service and the refusals before opening. Steps drives the screens, and
 * balances set on StubServer decide whether opening succeeds. Each test uses its own phone number
 * on the server shared by the class.
 */
package com.galberex.yikatong.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galberex.yikatong.AppHarness;
import com.galberex.yikatong.AppTestRunner;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.Bus.BusOpenActivity;
import com.galberex.yikatong.activitys.Bus.BusOpenConfirmActivity;
import com.galberex.yikatong.activitys.Bus.BusQrcodeActivity;
import com.galberex.yikatong.activitys.Home.MainActivity;
import com.galberex.yikatong.activitys.Payment.IdCardActivity;
import com.galberex.yikatong.activitys.Payment.RechargeActivity;
import com.galberex.yikatong.activitys.YearTicket.CardPackageActivity;
import com.galberex.yikatong.view.TipsDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServer;

/** Bus QR riding from the home tile, and the card package that lists the opened service. */
@RunWith(AppTestRunner.class)
public class BusRideTest {
    @BeforeClass
    public static void server() {
        AppHarness.startServer();
    }

    /** Home tile → real name → agreement → the confirm screen, its agreement ticked. */
    private static BusOpenConfirmActivity toConfirm(MainActivity main) {
        // The first tile tap refuses without real-name verification and starts the ID-card screen.
        // After certify, the same tile leads to the opening screen.
        Steps.tap(main, R.id.fl_traffic_qr);
        assertEquals("请先进行实名认证", Steps.toast());
        IdCardActivity idCard = Steps.next(main);
        Steps.certify(idCard, "王五", "410302199202023451");
        Steps.tap(main, R.id.fl_traffic_qr);
        BusOpenActivity open = Steps.next(main);
        ((CheckBox) open.findViewById(R.id.cb_open)).setChecked(true);
        Steps.tap(open, R.id.btn_open);
        BusOpenConfirmActivity confirm = Steps.next(open);
        ((CheckBox) confirm.findViewById(R.id.cb_open)).setChecked(true);
        return confirm;
    }

    private static void confirmOpening(BusOpenConfirmActivity confirm) {
        Steps.tap(confirm, R.id.btn_open);
        // Opening shows a tips dialog. Its confirm button is clicked on the latest dialog, then
        // settle runs.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tips_confirm).performClick();
        AppHarness.settle();
    }

    @Test
    public void openedServiceShowsRideCodeWithWalletBalanceAndSitsInCardPackage() {
        String phone = "13920000101";
        MainActivity main = Steps.home(phone);
        BusOpenConfirmActivity confirm = toConfirm(main);
        Steps.wallet(confirm, "王五", "410302199202023451");
        // The balance is set before confirming, so opening finds enough money. The ride code then
        // shows it as 50.00.
        StubServer.setBalance(StubServer.accountOf(phone), "50");
        confirmOpening(confirm);
        assertEquals("开通成功", Steps.toast());
        BusQrcodeActivity qr = Steps.next(confirm);
        assertTrue(Steps.shows(qr, "余额：50.00元"));
        assertNotNull(((BitmapDrawable) ((ImageView) qr.findViewById(R.id.iv_qrcode)).getDrawable()).getBitmap());

        Steps.tap(main, R.id.fl_traffic_qr);
        // Once opened, the tile goes straight to the ride code instead of the opening screen.
        assertTrue(Steps.next(main) instanceof BusQrcodeActivity);
        Steps.tap(main, R.id.tv_card_bag);
        CardPackageActivity bag = Steps.next(main);
        ListView buses = bag.findViewById(R.id.lv_my_ticket2);
        // Exactly one bus entry is listed, and tapping it starts the ride code.
        assertEquals(1, buses.getAdapter().getCount());
        assertNotNull(((ImageView) buses.getChildAt(0).findViewById(R.id.iv_ticket_style)).getDrawable());
        buses.performItemClick(null, 0, 0);
        assertTrue(Steps.next(bag) instanceof BusQrcodeActivity);
    }

    @Test
    public void cityWithoutBusServiceIsMarkedAndRefused() {
        MainActivity main = Steps.home("13920000103");
        Steps.tap(main, R.id.ll_location);
        // The location picker is answered with RESULT_OK and a city extra, as a chosen city would
        // be.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("city", "开封市"));
        AppHarness.settle();
        assertEquals("未开通", ((TextView) main.findViewById(R.id.tv_traffic_qr_status)).getText().toString());
        Steps.tap(main, R.id.fl_traffic_qr);
        assertEquals("该城市未开通此功能", Steps.toast());
        // The refusal starts no screen.
        assertNull(Steps.next(main));
    }

    @Test
    public void openingNeedsBothAgreementsAndWalletMoney() {
        MainActivity main = Steps.home("13920000102");
        BusOpenConfirmActivity confirm = toConfirm(main);
        // A fresh opening screen with its agreement unticked refuses with a toast and starts
        // nothing.
        BusOpenActivity again = Robolectric.buildActivity(BusOpenActivity.class).setup().get();
        Steps.tap(again, R.id.btn_open);
        assertEquals("同意协议才能下一步", Steps.toast());
        assertNull(Steps.next(again));

        ((CheckBox) confirm.findViewById(R.id.cb_open)).setChecked(false);
        Steps.tap(confirm, R.id.btn_open);
        // This only checks that the latest dialog is not a TipsDialog after tapping with the
        // agreement unticked.
        assertFalse(ShadowDialog.getLatestDialog() instanceof TipsDialog);
        ((CheckBox) confirm.findViewById(R.id.cb_open)).setChecked(true);
        confirmOpening(confirm);
        // With the wallet at its starting balance, opening is refused for lack of money and the
        // recharge screen starts. The tile still leads to the opening screen afterwards.
        assertEquals("余额不足,请充值!", Steps.toast());
        assertTrue(Steps.next(confirm) instanceof RechargeActivity);
        Steps.tap(main, R.id.fl_traffic_qr);
        assertTrue(Steps.next(main) instanceof BusOpenActivity);
    }
}
