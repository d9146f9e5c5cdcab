/*
 * Walks the medical-expense screens from the health home's tile against the stub server, asserting
 * the amounts each screen shows. The outpatient test picks a year in a popup and checks its
 * totals, then opens one visit's invoices and leaves them. The inpatient test goes from a visit to
 * an invoice's totals, then to a day's items and each drug's leaflet, and then reloads the day
 * list.
 */
package com.galberex.yikatong.healthtools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galberex.yikatong.AppHarness;
import com.galberex.yikatong.AppTestRunner;
import com.galberex.yikatong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * Medical expenses from the health home: a year's totals, then one kind's visits and their invoices; an inpatient
 * invoice's totals, a day's items and a drug's leaflet.
 */
@RunWith(AppTestRunner.class)
public class MedicalExpensesTest {
    /**
     * Returns a view's text as a String. The id must name a TextView, or the cast fails.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void yearTotalsThenOutpatientVisits() {
        Health.certified("13970000501");
        Activity costs = Health.tile(R.id.medicalExpenses);
        // The year choices live in a popup window, so the radio group is looked up in the latest
        // popup the application showed.
        costs.findViewById(R.id.selectYearLayout).performClick();
        RadioGroup years = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.popGroup);
        // Every button whose text matches the wanted year is clicked. If none matches, nothing is
        // clicked and the totals assertions that follow fail.
        for (int i = 0; i < years.getChildCount(); i++) {
            if ("2026".contentEquals(((RadioButton) years.getChildAt(i)).getText())) {
                years.getChildAt(i).performClick();
            }
        }
        AppHarness.settle();
        assertEquals("2026年", text(costs, R.id.yearTextView));
        assertEquals("5810.50元", text(costs, R.id.totalamount_txt));
        assertEquals("1520.50元", text(costs, R.id.personalpaymenttotalamount_txt));
        assertEquals("310.50元", text(costs, R.id.totaloutpatientamount_txt));
        assertEquals("120.50元", text(costs, R.id.outpatientpayment_txt));

        // Visit row 1 must name 洛阳市第一人民医院. Tapping it opens the outpatient invoice screen, and
        // that screen's function button must finish it.
        costs.findViewById(R.id.outpatientdepartment_rl).performClick();
        Activity trend = Health.next(costs);
        ListView visits = trend.findViewById(R.id.theyear_listview);
        assertEquals(2, visits.getAdapter().getCount());
        assertEquals("洛阳市第一人民医院", ((TextView) visits.getAdapter().getView(1, null, visits).findViewById(R.id.hspname)).getText().toString());
        visits.performItemClick(visits.getAdapter().getView(1, null, visits), 1, 1);
        Activity invoices = Health.next(trend);
        assertEquals("门诊费用明细", text(invoices, R.id.title));
        invoices.findViewById(R.id.function_textview).performClick();
        assertTrue(invoices.isFinishing());
    }

    @Test
    public void inpatientInvoicesDayItemsAndLeaflets() {
        Health.certified("13970000502");
        Activity costs = Health.tile(R.id.medicalExpenses);
        // The inpatient path opens visit 0, whose invoice list has two rows. The second row shows
        // 2000.00元, and the first leads to a total of 3200.00元.
        costs.findViewById(R.id.hospitalization_rl).performClick();
        Activity trend = Health.next(costs);
        ListView visits = trend.findViewById(R.id.theyear_listview);
        visits.performItemClick(visits.getAdapter().getView(0, null, visits), 0, 0);
        Activity invoices = Health.next(trend);
        ListView list = invoices.findViewById(R.id.invoce_listview);
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(AppHarness.texts(list.getAdapter().getView(1, null, list)).contains("2000.00元"));
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Activity total = Health.next(invoices);
        assertEquals("3200.00元", text(total, R.id.totalAmount_txt));
        assertEquals("2500.00元", text(total, R.id.ybtczf_txt));

        total.findViewById(R.id.zhuyuan_detaile_rl).performClick();
        Activity day = Health.next(total);
        ListView items = day.findViewById(R.id.detail_listview);
        // The three items sum to 70.5元. Tapping each row in list order must open a screen
        // containing the matching leaflet text.
        assertEquals(3, items.getAdapter().getCount());
        assertEquals("70.5元", text(day, R.id.total_money));
        String[] leaflets = {"青霉素过敏者禁用。", "清瘟解毒，宣肺泄热。", "忍冬花、双花"};
        for (int i = 0; i < leaflets.length; i++) {
            items.performItemClick(items.getAdapter().getView(i, null, items), i, i);
            assertTrue(Health.shown(Health.next(day)).contains(leaflets[i]));
        }
        // Tapping hou_date reloads the day list. After settle, the list must hold one item
        // totalling 60.0元.
        day.findViewById(R.id.hou_date).performClick();
        AppHarness.settle();
        assertEquals(1, items.getAdapter().getCount());
        assertEquals("60.0元", text(day, R.id.total_money));
    }
}
