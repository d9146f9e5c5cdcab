/*
 * Exercises life payments against the stub server: water through the home grid, and electricity,
 * gas and heat through their own screens. It covers querying a bill, the bill screen, paying from
 * the wallet and each screen's pay records. The city comes from the static HomeFragmentNew.city,
 * which tests set before starting a screen; the @After hook puts back the value captured per
 * instance. Screens helpers start activities, tap views, pick dialog rows, follow to the started
 * activity and read toasts, while wallet balance and order status are read back from the stub
 * server.
 */
package com.galberex.yikatong.pay;

import static com.galberex.yikatong.pay.Screens.follow;
import static com.galberex.yikatong.pay.Screens.next;
import static com.galberex.yikatong.pay.Screens.pick;
import static com.galberex.yikatong.pay.Screens.start;
import static com.galberex.yikatong.pay.Screens.tap;
import static com.galberex.yikatong.pay.Screens.texts;
import static com.galberex.yikatong.pay.Screens.toast;
import static com.galberex.yikatong.pay.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.galberex.yikatong.AppHarness;
import com.galberex.yikatong.AppTestRunner;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.Electricity.ElectricityActivity;
import com.galberex.yikatong.activitys.GasCharge.GasActivity;
import com.galberex.yikatong.activitys.Home.HomeFragmentNew;
import com.galberex.yikatong.activitys.Home.MainActivity;
import com.galberex.yikatong.activitys.HotCharge.HotActivity;
import com.galberex.yikatong.application.ClassifyProject;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.server.StubServer;

/** Life payments: bill query, the bill's confirmation, the wallet pay and the pay records. */
@RunWith(AppTestRunner.class)
public class LifePayTest {
    /**
     * Captured when JUnit creates the instance for each test, before the test changes the city, so
     * restoreCity puts back whatever value was there.
     */
    private final String located = HomeFragmentNew.city;

    @BeforeClass
    public static void server() {
        AppHarness.startServer();
    }

    @After
    public void restoreCity() {
        HomeFragmentNew.city = located;
    }

    /** Home grid "水费" of a user located in Luoyang; COMPANY is the row of the company dialog. */
    private static Activity waterPay(String phone, int company, boolean agree) throws Exception {
        // Signs in even when the caller already did. The user number is 88 plus the phone from
        // index 6: 13930000101 gives 88 + 00101 = 8800101.
        AppHarness.signIn(phone, "pw");
        HomeFragmentNew.city = "洛阳市";
        MainActivity main = start(MainActivity.class, new Intent());
        ((GridView) main.findViewById(R.id.gv_total_quick)).performItemClick(null, 2, 2);
        AppHarness.settle();
        Activity water = follow(main);
        tap(water, R.id.tv_company);
        // Picks row company of lv_city in the latest dialog and confirms with its positive button.
        pick(R.id.lv_city, company, R.id.positive);
        type(water, R.id.et_no, "88" + phone.substring(6));
        // Left unticked when agree is false so the query test can check the agreement refusal
        // first.
        if (agree) {
            tap(water, R.id.cb_agree);
        }
        return water;
    }

    /**
     * The stub bill is 50.00. With the starting balance, the wallet pay is refused with a balance
     * toast, no screen starts and the order stays unpaid. Setting the balance to 80 lets the same
     * confirm succeed, leaving 80 − 50 = 30.00 and the order completed. Screens.realName runs
     * first so the wallet path is taken by a verified user.
     */
    @Test
    public void waterBillIsPaidFromTheWalletOnlyWhenTheBalanceCoversIt() throws Exception {
        String phone = "13930000101";
        AppHarness.signIn(phone, "pw");
        Screens.realName(phone, "王五");
        Activity water = waterPay(phone, 1, true);
        tap(water, R.id.bt_query);
        Activity bill = follow(water);
        assertTrue(texts(bill).containsAll(java.util.Arrays.asList("洛阳新区水务公司", "张三", "50.00")));
        tap(bill, R.id.bt_pay);
        Activity pay = follow(bill);
        tap(pay, R.id.ll_pay_mywallet);
        tap(pay, R.id.btn_confirm);
        assertEquals("余额不足", toast());
        assertNull(next(pay));
        assertEquals("待付款", Screens.orderStatus(phone));

        // The pay screen stays open after the refusal, so the same confirm button is tapped again.
        StubServer.setBalance(StubServer.accountOf(phone), "80");
        tap(pay, R.id.btn_confirm);
        assertEquals("ChargeBuySuccessActivity", next(pay));
        assertEquals("30.00", StubServer.getBalance(StubServer.accountOf(phone)));
        assertEquals("已完成", Screens.orderStatus(phone));
    }

    /**
     * Company row 0 shows the holder's name masked. Even with a balance of 80 covering 50.00, the
     * pay is refused with an information-error toast, the balance stays 80.00 and the order stays
     * unpaid.
     */
    @Test
    public void waterOrderOfTheUserNumberCompanyIsNotPaidEvenWithBalance() throws Exception {
        String phone = "13930000102";
        AppHarness.signIn(phone, "pw");
        Screens.realName(phone, "赵六");
        Activity water = waterPay(phone, 0, true);
        tap(water, R.id.bt_query);
        Activity bill = follow(water);
        assertTrue(texts(bill).containsAll(java.util.Arrays.asList("洛阳自来水公司", "*三", "50.00")));
        tap(bill, R.id.bt_pay);
        Activity pay = follow(bill);
        StubServer.setBalance(StubServer.accountOf(phone), "80");
        tap(pay, R.id.ll_pay_mywallet);
        tap(pay, R.id.btn_confirm);
        assertEquals("传入的信息有误", toast());
        assertNull(next(pay));
        assertEquals("80.00", StubServer.getBalance(StubServer.accountOf(phone)));
        assertEquals("待付款", Screens.orderStatus(phone));
    }

    /**
     * Refusals come in a fixed order: the agreement first (even with a number typed), then a user
     * number that is only a space, then a number without a bill. A number the stub knows, 8800201,
     * opens the bill. Switching to company 0 makes the unknown number fail again.
     */
    @Test
    public void billQueryNeedsAnOpenCityACompanyAUserNumberAndTheAgreement() throws Exception {
        Activity water = waterPay("13930000103", 1, false);
        tap(water, R.id.bt_query);
        assertEquals("请先阅读融行通用户自助缴费协议！", toast());
        type(water, R.id.et_no, " ");
        tap(water, R.id.bt_query);
        assertEquals("请输入用户号", toast());
        assertNull(next(water));
        tap(water, R.id.cb_agree);
        type(water, R.id.et_no, "8800999");
        tap(water, R.id.bt_query);
        assertEquals("未查询到该用户号的账单", toast());
        type(water, R.id.et_no, "8800201");
        tap(water, R.id.bt_query);
        assertTrue(texts(follow(water)).containsAll(java.util.Arrays.asList("李四", "36.80")));
        tap(water, R.id.tv_company);
        pick(R.id.lv_city, 0, R.id.positive);
        type(water, R.id.et_no, "8800999");
        tap(water, R.id.bt_query);
        assertEquals("未查询到该用户号的账单", toast());
        assertNull(next(water));

        // With the city set to Beijing, the electricity screen reports the service is not open and
        // blocks both company picking and the query.
        HomeFragmentNew.city = "北京市";
        // Project get(1) is passed as projectBean; indices 1 to 3 pair with electricity, gas and
        // heat, as the records test shows.
        Activity elsewhere = start(ElectricityActivity.class, new Intent().putExtra("projectBean", ClassifyProject.getLifePayProject().get(1)));
        assertEquals("该城市未开通此业务", toast());
        tap(elsewhere, R.id.tv_company);
        assertEquals("请先选择地市!", toast());
        tap(elsewhere, R.id.bt_query);
        assertEquals("请选择城市", toast());

        // Replaces the pay cities with a single Luoyang entry whose Status is "0", which the
        // screen treats as not open; the returned value is written back in finally.
        String cities = StubServer.putData("payCities", "[{\"ID\": 1, \"CITYID\": 410300, \"CODE\": \"410300\", \"NAME\": \"洛阳市\", \"SCOPE\": 0, \"Status\": \"0\"}]");
        try {
            HomeFragmentNew.city = "洛阳市";
            Activity closed = start(ElectricityActivity.class, new Intent().putExtra("projectBean", ClassifyProject.getLifePayProject().get(1)));
            assertEquals("该城市未开通此业务", toast());
            tap(closed, R.id.tv_company);
            assertEquals("请先选择地市!", toast());
        } finally {
            StubServer.putData("payCities", cities);
        }
    }

    /**
     * Each screen takes project get(i + 1), and its company dialog offers exactly one company. The
     * user number is 7700 plus i, so 77002 for heat, and it finds the stub bill shown. Asking to
     * pay opens PaymentConfirmActivity and leaves an unpaid order. That screen's own record list
     * then has exactly one row with that number and today's date.
     */
    @Test
    public void electricityGasAndHeatBillsBecomeUnpaidOrdersInTheirOwnPayRecords() throws Exception {
        String phone = "13930000104";
        AppHarness.signIn(phone, "pw");
        HomeFragmentNew.city = "洛阳市";
        Class<?>[] screens = {ElectricityActivity.class, GasActivity.class, HotActivity.class};
        String[] companies = {"洛阳供电公司", "洛阳燃气公司", "洛阳热力公司"};
        String[] bills = {"王五 123.40", "赵六 88.00", "孙七 260.00"};
        // Today as month-day, the form in which the row text is searched.
        String today = new java.text.SimpleDateFormat("MM-dd").format(new java.util.Date());
        for (int i = 0; i < 3; i++) {
            Activity query = start(screens[i].asSubclass(Activity.class),
                    new Intent().putExtra("projectBean", ClassifyProject.getLifePayProject().get(i + 1)));
            tap(query, R.id.tv_company);
            assertEquals(1, ((ListView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.lv_city)).getCount());
            pick(R.id.lv_city, 0, R.id.positive);
            type(query, R.id.et_no, "7700" + i);
            tap(query, R.id.cb_agree);
            tap(query, R.id.bt_query);
            Activity bill = follow(query);
            assertTrue(texts(bill).containsAll(java.util.Arrays.asList((companies[i] + " " + bills[i]).split(" "))));
            tap(bill, R.id.bt_pay);
            assertEquals("PaymentConfirmActivity", next(bill));
            // Tapped on the query screen, which stays open under the bill.
            tap(query, R.id.ll_payrecord);
            Activity records = follow(query);
            ListView list = records.findViewById(R.id.lv_record);
            assertEquals(1, list.getCount());
            String row = AppHarness.texts(list.getAdapter().getView(0, null, list)).toString();
            assertTrue(row, row.contains("7700" + i) && row.contains(today));
        }
        // Three bills never paid leave three orders for the phone, all unpaid.
        assertEquals("[待付款, 待付款, 待付款]", Screens.orderStatuses(phone).toString());
    }
}
