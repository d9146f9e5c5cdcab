/*
 * Checks buying, renewing and binding year tickets through the app's screens against the stub
 * server. toPayment certifies the user, opens the year-ticket page from the home grid, accepts the
 * agreement and reaches payment. buy sets the wallet to 250 and pays the 100 yuan ticket. myTicket
 * checks the first ticket's label in the ticket centre and opens its detail. Each test signs in
 * with its own phone, so balances and tickets on the server stay apart, and balances are read back
 * to check exactly what was charged.
 */
package com.galberex.yikatong.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galberex.yikatong.AppHarness;
import com.galberex.yikatong.AppTestRunner;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.Home.MainActivity;
import com.galberex.yikatong.activitys.Payment.IdCardActivity;
import com.galberex.yikatong.activitys.Payment.PaymentConfirmActivity;
import com.galberex.yikatong.activitys.Travel.RealCardBindActivity;
import com.galberex.yikatong.activitys.YearTicket.CardPackageActivity;
import com.galberex.yikatong.activitys.YearTicket.TicketBuyRenewFragment;
import com.galberex.yikatong.activitys.YearTicket.TicketCenterActivity;
import com.galberex.yikatong.activitys.YearTicket.TicketDetailActivity;
import com.galberex.yikatong.activitys.YearTicket.TicketInfoActivity;
import com.galberex.yikatong.activitys.YearTicket.TicketYearBuyActivity;
import com.galberex.yikatong.activitys.YearTicket.YearTicketBuySuccessActivity;
import com.galberex.yikatong.application.ClassifyProject;
import com.galberex.yikatong.application.ProjectBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import stubs.server.StubServer;

/** Year ticket purchase from the home grid and renewal from its detail, paid from the wallet; the ticket in the ticket centre and card package; a bound card is no purchase. */
@RunWith(AppTestRunner.class)
public class YearTicketTest {
    @BeforeClass
    public static void server() {
        AppHarness.startServer();
    }

    /** A certified user on the home tab, at the wallet payment of a Luoyang year ticket. */
    private static PaymentConfirmActivity toPayment(MainActivity main) {
        // The user is certified through the ID card screen before buying.
        Steps.certify(Robolectric.buildActivity(IdCardActivity.class).setup().get(), "赵六", "410302198803034565");
        Steps.grid(main, "年卡申领");
        TicketYearBuyActivity buy = Steps.next(main);
        assertTrue(Steps.shows(buy, "洛阳旅游年卡"));
        assertTrue(Steps.shows(buy, "100元"));
        ((CheckBox) buy.findViewById(R.id.cb_agree)).setChecked(true);
        Steps.tap(buy, R.id.bt_commit);
        PaymentConfirmActivity pay = Steps.next(buy);
        return pay;
    }

    private static TicketCenterActivity center(MainActivity main) {
        Steps.tap(main, R.id.fl_travel_qr);
        return Steps.next(main);
    }

    /** Buys a Luoyang year ticket with a wallet of 250 yuan. */
    private static void buy(MainActivity main, String phone) {
        PaymentConfirmActivity pay = toPayment(main);
        // A 250 balance minus the 100 ticket price leaves 150.00.
        StubServer.setBalance(StubServer.accountOf(phone), "250");
        Steps.tap(pay, R.id.btn_confirm);
        YearTicketBuySuccessActivity done = Steps.next(pay);
        assertTrue(Steps.shows(done, "购买成功"));
        assertEquals("150.00", StubServer.getBalance(StubServer.accountOf(phone)));
    }

    /** The first of my tickets in the ticket centre: its state label, and its detail screen once tapped. */
    private static TicketDetailActivity myTicket(MainActivity main, String state) {
        TicketCenterActivity centre = center(main);
        ListView mine = centre.findViewById(R.id.lv_my_ticket);
        // Checks the first row's state label, then taps that row to open its detail.
        assertTrue(AppHarness.texts(mine.getAdapter().getView(0, null, mine)).contains(state));
        mine.performItemClick(null, 0, 0);
        return Steps.next(centre);
    }

    private static String validTo(TicketDetailActivity detail) {
        return ((TextView) detail.findViewById(R.id.tv_ticket_dead_date)).getText().toString();
    }

    @Test
    public void walletPaidYearTicketShowsInTicketCentreAndCardPackage() {
        String phone = "13920000201";
        MainActivity main = Steps.home(phone);
        // The ticket centre is opened before the purchase. Pausing and resuming it afterwards
        // checks that it shows the new ticket on return.
        ActivityController<TicketCenterActivity> open = Robolectric.buildActivity(TicketCenterActivity.class).setup();
        AppHarness.settle();
        buy(main, phone);

        TicketCenterActivity centre = open.pause().resume().get();
        AppHarness.settle();
        assertEquals("1张 >", ((TextView) centre.findViewById(R.id.tv_my_ticket)).getText().toString());
        assertEquals(View.VISIBLE, centre.findViewById(R.id.lv_my_ticket).getVisibility());
        TicketDetailActivity detail = myTicket(main, "已激活");
        assertTrue(Steps.shows(detail, "洛阳市旅游年票"));
        // The expected valid-to date is today plus 365 × 86,400,000 ms, formatted to the day.
        assertEquals(new SimpleDateFormat("yyyy年MM月dd日").format(new Date(System.currentTimeMillis() + 365L * 86400000)), validTo(detail));
        Steps.tap(main, R.id.tv_card_bag);
        CardPackageActivity bag = Steps.next(main);
        assertEquals(1, ((ListView) bag.findViewById(R.id.lv_my_ticket3)).getAdapter().getCount());

        // The user certifies with a second ID number before binding a physical card.
        Steps.certify(Robolectric.buildActivity(IdCardActivity.class).setup().get(), "赵六", "410302198803030206");
        RealCardBindActivity bind = Robolectric.buildActivity(RealCardBindActivity.class).setup().get();
        AppHarness.settle();
        // Picks the first option in each picker dialog, then enters a card number.
        Steps.tap(bind, R.id.ll_ticket_type);
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_ticket_user)).performItemClick(null, 0, 0);
        Steps.tap(bind, R.id.ll_ticket_name);
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_city)).performItemClick(null, 0, 0);
        ((EditText) bind.findViewById(R.id.et_real_card_num)).setText("LY0001");
        Steps.tap(bind, R.id.btn_commit);
        // After binding, the centre counts 2 tickets but still only 1 bought, because a bound card
        // is no purchase.
        centre = center(main);
        assertEquals("2张 >", ((TextView) centre.findViewById(R.id.tv_my_ticket)).getText().toString());
        assertEquals("1张 >", ((TextView) centre.findViewById(R.id.tv_my_buy_ticket)).getText().toString());
    }

    @Test
    public void purchaseIsRefusedWithoutAgreementNameOrMoney() {
        String phone = "13920000202";
        MainActivity main = Steps.home(phone);
        Steps.grid(main, "年卡申领");
        TicketYearBuyActivity buy = Steps.next(main);
        // Commit without agreeing gives the agreement toast. With agreement but an empty name it
        // gives the name toast, and no screen follows.
        Steps.tap(buy, R.id.bt_commit);
        assertEquals("请先阅读旅游年票购买用户协议！", Steps.toast());
        ((CheckBox) buy.findViewById(R.id.cb_agree)).setChecked(true);
        ((EditText) buy.findViewById(R.id.et_name)).setText("");
        Steps.tap(buy, R.id.bt_commit);
        assertEquals("请输入姓名!", Steps.toast());
        assertNull(Steps.next(buy));

        // No balance is set here, so the wallet cannot cover the price, payment is refused, and
        // the centre shows 0 tickets.
        PaymentConfirmActivity pay = toPayment(main);
        Steps.tap(pay, R.id.btn_confirm);
        assertEquals("余额不足", Steps.toast());
        assertNull(Steps.next(pay));
        assertEquals("0张 >", ((TextView) center(main).findViewById(R.id.tv_my_ticket)).getText().toString());
    }

    @Test
    public void renewalChargesTheCardPriceAndHoldsTheTicketInReview() {
        String phone = "13920000203";
        MainActivity main = Steps.home(phone);
        buy(main, phone);
        TicketDetailActivity detail = myTicket(main, "已激活");
        // The renew button opens a dialog whose submit leads to payment, where the wallet is
        // chosen.
        Steps.tap(detail, R.id.btn_ticket_buy);
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        AppHarness.settle();
        PaymentConfirmActivity pay = Steps.next(detail);
        Steps.tap(pay, R.id.ll_pay_mywallet);
        Steps.tap(pay, R.id.btn_confirm);
        assertTrue(AppHarness.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains("续费审核需要1~3个工作日"));
        // The balance of 150 left after buying, minus the 100 renewal, leaves 50.00.
        assertEquals("50.00", StubServer.getBalance(StubServer.accountOf(phone)));
        // The ticket is now labelled as in review, and tapping it opens no detail screen.
        assertNull(myTicket(main, "审核中"));
    }

    /** The renewal query of a bought ticket, typed on the renewal page: its answer opens the ticket, and one that comes after the page is left opens nothing. */
    @Test
    public void renewalQueryOpensTheTicketAndNothingOnceThePageIsLeft() {
        String phone = "13920000204";
        MainActivity main = Steps.home(phone);
        buy(main, phone);
        String ticketNo = ((TextView) myTicket(main, "已激活").findViewById(R.id.tv_ticket_card_number)).getText().toString();
        // Runs once with the page kept open and once with it left before the answer arrives.
        for (boolean leave : new boolean[]{false, true}) {
            // A bare FragmentActivity hosts the fragment on its own. commitNow attaches it
            // synchronously, so getView is ready on the next line.
            ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
            TicketBuyRenewFragment renew = TicketBuyRenewFragment.getInstance(new ProjectBean("办理旅游年卡", R.drawable.home_travel, TicketYearBuyActivity.class, ClassifyProject.TravelComit, ""));
            host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, renew).commitNow();
            ((EditText) renew.getView().findViewById(R.id.et_ticket_no)).setText(ticketNo);
            ((EditText) renew.getView().findViewById(R.id.et_search_card_no)).setText("410302198803034565");
            renew.getView().findViewById(R.id.confirm).performClick();
            // The host is destroyed after the query is sent but before settling delivers the
            // answer.
            if (leave) {
                host.pause().stop().destroy();
            }
            AppHarness.settle();
            TicketInfoActivity info = Steps.next(host.get());
            // The answer opens TicketInfoActivity only while the host is alive.
            assertEquals(leave, info == null);
            // When the page was left, leave short-circuits the check, so the null info is never
            // read.
            assertTrue(leave || Steps.shows(info, ticketNo));
        }
    }
}
