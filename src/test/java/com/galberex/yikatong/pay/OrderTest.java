/*
 * Checks My Orders against the stub server: an unpaid electricity order is listed, opened and
 * cancelled, and in another test paid from the list with the wallet. unpaidOrder creates that
 * order through the electricity screen and returns the order list opened from Mine. row() builds
 * the first row through the adapter, so it reflects what the list holds at that moment and needs
 * at least one order.
 */
package com.galberex.yikatong.pay;

import static com.galberex.yikatong.pay.Screens.follow;
import static com.galberex.yikatong.pay.Screens.next;
import static com.galberex.yikatong.pay.Screens.pick;
import static com.galberex.yikatong.pay.Screens.start;
import static com.galberex.yikatong.pay.Screens.tap;
import static com.galberex.yikatong.pay.Screens.texts;
import static com.galberex.yikatong.pay.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.galberex.yikatong.AppHarness;
import com.galberex.yikatong.AppTestRunner;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.Electricity.ElectricityActivity;
import com.galberex.yikatong.activitys.Home.HomeFragmentNew;
import com.galberex.yikatong.activitys.Home.MainActivity;
import com.galberex.yikatong.application.ClassifyProject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServer;

/** My orders: the list, the order's detail, cancelling and paying an unpaid order again. */
@RunWith(AppTestRunner.class)
public class OrderTest {
    @BeforeClass
    public static void server() {
        AppHarness.startServer();
    }

    /** Queries an electricity bill and asks to pay it, which leaves an unpaid order; answers Mine → 我的订单. */
    private static Activity unpaidOrder() throws Exception {
        String located = HomeFragmentNew.city;
        HomeFragmentNew.city = "洛阳市";
        Activity query = start(ElectricityActivity.class, new Intent().putExtra("projectBean", ClassifyProject.getLifePayProject().get(1)));
        // Restored right after the start, so later screens in the test see the original city.
        HomeFragmentNew.city = located;
        tap(query, R.id.tv_company);
        pick(R.id.lv_city, 0, R.id.positive);
        // The bill for this user number appears in the list as ￥50.00.
        type(query, R.id.et_no, "77100");
        tap(query, R.id.cb_agree);
        tap(query, R.id.bt_query);
        // Asking to pay creates the unpaid order; the payment screen it opens is not used.
        tap(follow(query), R.id.bt_pay);
        MainActivity main = Screens.mine();
        tap(main, R.id.ll_order);
        return follow(main);
    }

    private static View row(Activity orders) {
        ListView list = orders.findViewById(R.id.list_view);
        return list.getAdapter().getView(0, null, list);
    }

    /**
     * Cancelling from the detail screen, after confirming the tips dialog, finishes it and marks
     * the order cancelled on the server. A new list shows the row cancelled with its buttons
     * hidden, and the right title button opens LoseOrderActivity.
     */
    @Test
    public void unpaidOrderIsListedOpenedAndCancelled() throws Exception {
        String phone = "13930000201";
        AppHarness.signIn(phone, "pw");
        Activity orders = unpaidOrder();
        assertTrue(AppHarness.texts(row(orders)).containsAll(java.util.Arrays.asList("生活缴费", "待付款", "￥50.00")));
        ListView list = orders.findViewById(R.id.list_view);
        list.performItemClick(row(orders), 0, 0);
        AppHarness.settle();
        Activity detail = follow(orders);
        assertTrue(texts(detail).containsAll(java.util.Arrays.asList("待付款", "您的订单等待付款!", "50.00元")));
        tap(detail, R.id.cancel_tv);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tips_confirm).performClick();
        AppHarness.settle();
        assertTrue(detail.isFinishing());
        assertEquals("已取消", Screens.orderStatus(phone));

        // A new list instance is started to read the order after cancelling.
        Activity again = start(orders.getClass(), new Intent());
        assertTrue(AppHarness.texts(row(again)).contains("已取消"));
        assertEquals(View.GONE, row(again).findViewById(R.id.ll_button).getVisibility());
        tap(again, R.id.tv_right);
        assertEquals("LoseOrderActivity", next(again));
    }

    @Test
    public void unpaidOrderIsPaidFromTheListWithTheWallet() throws Exception {
        String phone = "13930000202";
        AppHarness.signIn(phone, "pw");
        Screens.realName(phone, "钱七");
        Activity orders = unpaidOrder();
        // Balance 60 covers the 50.00 order, leaving 10.00.
        StubServer.setBalance(StubServer.accountOf(phone), "60");
        // The row's own sure_tv button, not an item click, opens the pay screen.
        row(orders).findViewById(R.id.sure_tv).performClick();
        AppHarness.settle();
        Activity pay = follow(orders);
        tap(pay, R.id.ll_pay_mywallet);
        tap(pay, R.id.btn_confirm);
        assertEquals("ChargeBuySuccessActivity", next(pay));
        assertEquals("10.00", StubServer.getBalance(StubServer.accountOf(phone)));
        assertEquals("已完成", Screens.orderStatus(phone));
    }
}
