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

/** J34: medical expenses from the health home: a year's totals, then one kind's visits and their invoices. */
@RunWith(AppTestRunner.class)
public class MedicalExpensesTest {
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void yearTotalsThenOutpatientVisits() {
        Health.certified("13970000501");
        Activity costs = Health.tile(R.id.medicalExpenses);
        costs.findViewById(R.id.selectYearLayout).performClick();
        RadioGroup years = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.popGroup);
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
}
