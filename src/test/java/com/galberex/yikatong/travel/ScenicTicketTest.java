/*
 * Walks a scenic-ticket purchase through the app's screens against the stub server. It covers the
 * travel tab's spot list, the ticket count on the payment screen, the wallet charge, the spot's
 * sales records and the bought coupons in the card package. The helpers build on each other: goods
 * lays out the travel list, toPayment opens a wallet and taps buy on the first spot, and
 * payTwoAdults sets the balance and pays for two adults. Balances are set and read on the server
 * per phone, so each test signs in with its own number. One test swaps the static API client
 * through reflection to record which spot the records tab asks for.
 */
package com.galberex.yikatong.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.galberex.yikatong.AppHarness;
import com.galberex.yikatong.AppTestRunner;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.Home.MainActivity;
import com.galberex.yikatong.activitys.Payment.PAAccountService;
import com.galberex.yikatong.activitys.Payment.PaymentEntranceTicketActivity;
import com.galberex.yikatong.activitys.Travel.TicketCardQrActivity;
import com.galberex.yikatong.activitys.Travel.TicketCheckActivity;
import com.galberex.yikatong.activitys.Travel.TicketUseActivity;
import com.galberex.yikatong.activitys.Travel.TravelCityInforActivity;
import com.galberex.yikatong.activitys.YearTicket.CardPackageActivity;
import com.galberex.yikatong.activitys.YearTicket.YearTicketBuySuccessActivity;
import com.galberex.yikatong.activitys.YearTicket.bean.TicketCardNoBean;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.net.RetrofitApi;
import com.galberex.yikatong.view.TabFragmentHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stubs.server.StubServer;

/** Scenic tickets: the travel tab's goods list, ticket count, wallet payment and the spot's sales records, and its coupons used from the card package. */
@RunWith(AppTestRunner.class)
public class ScenicTicketTest {
    @BeforeClass
    public static void server() {
        AppHarness.startServer();
    }

    /** The scenic spots of the travel tab, laid out as on a phone. */
    private static RecyclerView goods(MainActivity main) {
        ((TabFragmentHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        AppHarness.settle();
        RecyclerView goods = main.findViewById(R.id.recview);
        // RecyclerView binds item views only during layout. Without a fixed 480 by 1600 measure
        // and layout, findViewHolderForAdapterPosition would find no holder for the first spot.
        goods.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        goods.layout(0, 0, 480, 1600);
        assertTrue(AppHarness.texts(goods).contains("龙门石窟"));
        return goods;
    }

    /** A user whose wallet the real-name step opened, at the first payment of the first scenic spot (龙门石窟, adult 90 yuan). */
    private static PaymentEntranceTicketActivity toPayment(MainActivity main) {
        // Opens the wallet the later payment draws from, giving a name and ID number as the
        // real-name step takes them.
        new PAAccountService(main).createAccount("孙七", "410302199404045675", null);
        AppHarness.settle();
        goods(main).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.buy_btn).performClick();
        AppHarness.settle();
        PaymentEntranceTicketActivity pay = Steps.next(main);
        return pay;
    }

    /**
     * Taps the add button on the first ticket-type row, which holds the adult ticket. Each tap
     * adds one ticket.
     */
    private static void addAdult(PaymentEntranceTicketActivity pay) {
        ((ListView) pay.findViewById(R.id.ticket_type_lv)).getChildAt(0).findViewById(R.id.iv_ticket_add).performClick();
    }

    private static PaymentEntranceTicketActivity payTwoAdults(MainActivity main, String phone) {
        PaymentEntranceTicketActivity pay = toPayment(main);
        // The balance is set to 200 before two adults at 90 are chosen.
        StubServer.setBalance(StubServer.accountOf(phone), "200");
        addAdult(pay);
        addAdult(pay);
        Steps.tap(pay, R.id.btn_confirm);
        return pay;
    }

    @Test
    public void walletPaysExactlyTheChosenTickets() {
        String phone = "13920000301";
        MainActivity main = Steps.home(phone);
        PaymentEntranceTicketActivity pay = payTwoAdults(main, phone);
        YearTicketBuySuccessActivity done = Steps.next(pay);
        assertTrue(Steps.shows(done, "门票价格："));
        // 200 minus 2 × 90 leaves 20.00, so exactly the two chosen tickets were charged.
        assertEquals("20.00", StubServer.getBalance(StubServer.accountOf(phone)));

        goods(main).findViewHolderForAdapterPosition(0).itemView.performClick();
        TravelCityInforActivity spot = Steps.next(main);
        assertTrue(Steps.shows(spot, "洛龙区龙门中街13号"));
        Steps.tap(spot, R.id.tv_tab_record);
        ListView records = spot.findViewById(R.id.record_lv);
        // Header and footer views are part of the list's count, so they are subtracted to leave
        // only record rows. Exactly one sale is expected.
        int first = records.getHeaderViewsCount();
        assertEquals(1, records.getCount() - first - records.getFooterViewsCount());
        List<String> sale = AppHarness.texts(records.getAdapter().getView(first, null, records));
        // The sale row shows the buyer's phone masked, and the count 2.
        assertTrue(sale.contains("139****0301") && sale.contains("2"));

        ((TabFragmentHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(0);
        AppHarness.settle();
        Steps.tap(main, R.id.tv_card_bag);
        CardPackageActivity bag = Steps.next(main);
        ListView coupons = bag.findViewById(R.id.lv_my_buy_ticket);
        // The first coupon entry in the card package reports both tickets as unused.
        assertTrue(AppHarness.texts(coupons.getAdapter().getView(0, null, coupons)).contains("未使用2张"));
        coupons.performItemClick(null, 0, 0);
        TicketCheckActivity check = Steps.next(bag);
        // Scanning with no coupon ticked is refused with a toast. Ticking then scanning opens the
        // QR screen. Tapping the tick again and scanning starts nothing, so the second tap clears
        // the selection.
        Steps.tap(check, R.id.scan_birth);
        assertEquals("请选择要核销的卡券", Steps.toast());
        Steps.tap(check, R.id.chack_ticket);
        Steps.tap(check, R.id.scan_birth);
        TicketCardQrActivity qr = Steps.next(check);
        assertTrue(Steps.shows(qr, "我的二维码"));
        Steps.tap(check, R.id.chack_ticket);
        Steps.tap(check, R.id.scan_birth);
        assertNull(Steps.next(check));
    }

    @Test
    public void noTicketsOrTooLittleMoneyIsRefused() {
        String phone = "13920000302";
        PaymentEntranceTicketActivity pay = toPayment(Steps.home(phone));
        // Confirming with no tickets chosen is refused before any balance check.
        Steps.tap(pay, R.id.btn_confirm);
        assertEquals("请选择门票数量", Steps.toast());
        // A balance of 89 is one yuan short of one adult at 90, so payment is refused and the
        // balance stays 89.00.
        StubServer.setBalance(StubServer.accountOf(phone), "89");
        addAdult(pay);
        Steps.tap(pay, R.id.btn_confirm);
        assertEquals("余额不足", Steps.toast());
        assertNull(Steps.next(pay));
        assertEquals("89.00", StubServer.getBalance(StubServer.accountOf(phone)));
    }

    /** A spot no longer on offer answers its sales records with no data: the records tab shows none and offers no more. */
    @Test
    public void recordsOfASpotNoLongerOnOfferShowNone() {
        MainActivity main = Steps.home("13920000303");
        goods(main).findViewHolderForAdapterPosition(0).itemView.performClick();
        TravelCityInforActivity spot = Steps.next(main);
        // The goods data is emptied only around the records-tab tap and restored in finally, so
        // only that request sees the spot gone.
        String goods = StubServer.putData("goods", "[]");
        try {
            Steps.tap(spot, R.id.tv_tab_record);
        } finally {
            StubServer.putData("goods", goods);
        }
        ListView records = spot.findViewById(R.id.record_lv);
        // No record rows remain once header and footer are subtracted, and the see-more control is
        // hidden.
        assertEquals(0, records.getCount() - records.getHeaderViewsCount() - records.getFooterViewsCount());
        assertEquals(View.GONE, spot.findViewById(R.id.see_more).getVisibility());
    }

    /** The sales records tab that the system brings back when it recreates the spot's screen asks for that spot's records. */
    @Test
    public void recreatedRecordsTabAsksForTheSameSpot() throws Exception {
        MainActivity main = Steps.home("13920000304");
        goods(main).findViewHolderForAdapterPosition(0).itemView.performClick();
        ActivityController<TravelCityInforActivity> spot = Robolectric.buildActivity(TravelCityInforActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        AppHarness.settle();
        Steps.tap(spot.get(), R.id.tv_tab_record);
        final List<Object> asked = new ArrayList<>();
        // The real client is kept both for the proxy to forward to and to be put back afterwards.
        final RetrofitApi real = Retrofit.getApi();
        // The client lives in a private static field, which is why it is set with a null target
        // after setAccessible.
        Field api = Retrofit.class.getDeclaredField("retrofitInterface");
        api.setAccessible(true);
        // The proxy records the first argument of each TripOrderDetail call and forwards every
        // call to the real client, so the app's behaviour is unchanged.
        api.set(null, Proxy.newProxyInstance(RetrofitApi.class.getClassLoader(), new Class<?>[] {RetrofitApi.class}, (proxy, method, args) -> {
            if (method.getName().equals("TripOrderDetail")) {
                asked.add(args[0]);
            }
            return method.invoke(real, args);
        }));
        try {
            // recreate rebuilds the screen, bringing back its records tab. The finally block
            // restores the real client even if recreate throws.
            spot.recreate();
        } finally {
            api.set(null, real);
        }
        AppHarness.settle();
        // Exactly one records request is expected, for the spot id carried in the screen's intent
        // (0 if the extra is missing). The Object cast makes the list types match for equals.
        assertEquals(Collections.singletonList((Object) spot.get().getIntent().getIntExtra("id", 0)), asked);
    }

    /** The coupon list of a paid order: each unused code with the spot's name, and a ticked code handed to the QR screen. */
    @Test
    public void tickedUnusedCouponGoesToTheQrScreen() {
        String phone = "13920000305";
        MainActivity main = Steps.home(phone);
        payTwoAdults(main, phone);
        Steps.tap(main, R.id.tv_card_bag);
        CardPackageActivity bag = Steps.next(main);
        ((ListView) bag.findViewById(R.id.lv_my_buy_ticket)).performItemClick(null, 0, 0);
        TicketCheckActivity check = Steps.next(bag);

        // The check screen's intent, with its extras, is copied and retargeted at
        // TicketUseActivity.
        TicketUseActivity use = Robolectric.buildActivity(TicketUseActivity.class, new Intent(check.getIntent()).setClass(check, TicketUseActivity.class)).setup().get();
        AppHarness.settle();
        // The first fragment holds the unused codes.
        Fragment notUsed = use.getSupportFragmentManager().getFragments().get(0);
        ListView codes = notUsed.getView().findViewById(R.id.list_view);
        // There are two codes, one for each adult ticket paid.
        assertEquals(2, codes.getCount());
        // The list is laid out so getChildAt returns real row views.
        codes.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        codes.layout(0, 0, 480, 1600);
        List<String> row = AppHarness.texts(codes.getChildAt(1));
        assertTrue(row.toString(), row.contains("龙门石窟"));
        // Clicking row 1 ticks that code before scanning.
        codes.performItemClick(codes.getChildAt(1), 1, 1);
        notUsed.getView().findViewById(R.id.scan_birth).performClick();
        TicketCardQrActivity qr = Steps.next(use);
        // The QR screen's bean carries only the ticked code, which is the first text of that row.
        assertEquals(row.subList(0, 1), ((TicketCardNoBean) qr.getIntent().getSerializableExtra("ticketCardNoBean")).getCouponsArr());
    }
}
