/*
 * Tests the health journal list reached from the health home tile: a saved entry shows when the
 * list intent is opened again, and an empty entry is refused with a toast. journalList certifies a
 * fresh phone, opens the journal screen and returns the list's intent without opening it, so a
 * test can open the same intent twice.
 */
package com.galberex.yikatong.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.galberex.yikatong.AppHarness;
import com.galberex.yikatong.AppTestRunner;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.healthjournal.activity.AddHealthJournalActivity;
import com.galberex.yikatong.activitys.RegionalResident.healthjournal.activity.HealthJournalActivity;
import com.galberex.yikatong.activitys.RegionalResident.healthjournal.activity.HealthJournallistActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/** The health journal, opened from the health home's tile. */
@RunWith(AppTestRunner.class)
public class HealthJournalTest {
    @BeforeClass
    public static void server() {
        AppHarness.startServer();
    }

    private static Intent journalList(String phone) {
        HealthSteps.certify(phone);
        // Certification must come before the home is built.
        HealthJournalActivity journal = HealthSteps.open(HealthSteps.click(HealthSteps.home(), R.id.healthjournal));
        return HealthSteps.click(journal, R.id.health_journal_rl);
    }

    @Test
    public void savedEntryShowsInTheList() {
        Intent listIntent = journalList("13940000021");
        HealthJournallistActivity list = HealthSteps.open(listIntent);
        AddHealthJournalActivity add = HealthSteps.open(HealthSteps.click(list, R.id.tv_right));
        ((EditText) add.findViewById(R.id.contentET)).setText("今天散步一小时");
        // tv_right saves on the add screen, while on the list it opens the add screen.
        HealthSteps.click(add, R.id.tv_right);
        // Finishing is the sign that the save was accepted.
        assertTrue(add.isFinishing());
        // Opening the same intent again builds a new list activity that loads the entries anew.
        String shown = HealthSteps.shown(HealthSteps.open(listIntent));
        assertTrue(shown, shown.contains("今天散步一小时"));
    }

    @Test
    public void emptyEntryIsRefused() {
        HealthJournallistActivity list = HealthSteps.open(journalList("13940000022"));
        AddHealthJournalActivity add = HealthSteps.open(HealthSteps.click(list, R.id.tv_right));
        HealthSteps.click(add, R.id.tv_right);
        // The screen stays open on empty content, and the toast gives the reason.
        assertFalse(add.isFinishing());
        assertEquals("请输入日志内容", ShadowToast.getTextOfLatestToast());
    }
}
