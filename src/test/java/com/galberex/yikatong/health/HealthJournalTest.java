/*
 * Robolectric tests of the health journal screens, run against the stub server that is started
 * once for the class. Each test certifies its own phone number and follows the home tile to the
 * journal screen. From there it either types an entry into the add form or seeds records straight
 * through the Retrofit API with saveEntries. The list test reopens the same list intent after a
 * save, so the screen loads again from the server. The paging tests seed 21 records and expect
 * exactly 21 data rows after one load-more.
 */
package com.galberex.yikatong.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.galberex.yikatong.AppHarness;
import com.galberex.yikatong.AppTestRunner;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.healthjournal.activity.AddHealthJournalActivity;
import com.galberex.yikatong.activitys.RegionalResident.healthjournal.activity.HealthJournalActivity;
import com.galberex.yikatong.activitys.RegionalResident.healthjournal.activity.HealthJournallistActivity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.xlistview.XListView;

import java.io.IOException;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The health journal, opened from the health home's tile. */
@RunWith(AppTestRunner.class)
public class HealthJournalTest {
    @BeforeClass
    public static void server() {
        // This runs once before any test in the class, and every helper below reaches this server.
        AppHarness.startServer();
    }

    private static HealthJournalActivity journal(String phone) {
        // The phone number is certified before the home tile is clicked, so the journal is reached
        // as a certified user.
        HealthSteps.certify(phone);
        return HealthSteps.open(HealthSteps.click(HealthSteps.home(), R.id.healthjournal));
    }

    /**
     * This returns the list intent rather than an opened screen, so a test can open it a second
     * time and see a fresh load.
     */
    private static Intent journalList(String phone) {
        return HealthSteps.click(journal(phone), R.id.health_journal_rl);
    }

    /** Saves COUNT entries, each with a blood pressure, a blood sugar and a height and weight reading. */
    private static void saveEntries(int count) throws IOException {
        // The stored member's id and city code are used so that the seeded records belong to the
        // user the screens show.
        User user = StoreMember.getInstance().getMember(RuntimeEnvironment.getApplication());
        for (int i = 1; i <= count; i++) {
            // The JSON is built by hand, and entry i gets systolic 100+i, blood sugar "5."+i and
            // weight 50+i; for example, i=3 gives 103, 5.3 and 53, so no two records carry the
            // same readings.
            String entry = "{\"userId\":\"" + user.getId() + "\",\"journal\":{\"type\":\"0\",\"content\":\"第" + i + "天\"},"
                    + "\"blood\":{\"systolic\":\"" + (100 + i) + "\",\"diastolic\":\"80\",\"pulse\":\"70\"},"
                    + "\"sugar\":{\"bloodSugar\":\"5." + i + "\",\"timeQuantum\":\"1\"},"
                    + "\"weiHei\":{\"height\":\"170\",\"weight\":\"" + (50 + i) + "\"}}";
            // Each save must succeed; otherwise the later count checks would measure a shorter
            // list than 21.
            assertTrue(Retrofit.getApi().addHealthDaily(entry, user.getCITYCODE()).execute().isSuccessful());
        }
    }

    /** Pulls the list up to load more and answers how many records it then holds. */
    private static int loadMore(XListView.IXListViewListener screen, XListView rows) {
        screen.onLoadMore();
        // This lets the load-more request and its list update finish before the rows are counted.
        AppHarness.settle();
        // The adapter's count includes the XListView's header and footer views, so both are
        // subtracted to leave only data rows.
        return rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount();
    }

    @Test
    public void savedEntryShowsInTheList() {
        Intent listIntent = journalList("13940000021");
        HealthJournallistActivity list = HealthSteps.open(listIntent);
        AddHealthJournalActivity add = HealthSteps.open(HealthSteps.click(list, R.id.tv_right));
        ((EditText) add.findViewById(R.id.contentET)).setText("今天散步一小时");
        // The right title button saves the entry, and the form finishing shows that the save went
        // through.
        HealthSteps.click(add, R.id.tv_right);
        assertTrue(add.isFinishing());
        // Opening the list intent again reloads the list, so the typed text can only come from the
        // stored record.
        String shown = HealthSteps.shown(HealthSteps.open(listIntent));
        assertTrue(shown, shown.contains("今天散步一小时"));
    }

    @Test
    public void loadingMoreEntriesAddsOnlyTheNextPage() throws IOException {
        Intent listIntent = journalList("13940000023");
        // The data is seeded after certification, so the records belong to that user before the
        // list first loads.
        saveEntries(21);
        HealthJournallistActivity list = HealthSteps.open(listIntent);
        // The first page plus one load-more must come to exactly 21 rows, so any rows loaded twice
        // would push the count above 21.
        assertEquals(21, loadMore(list, (XListView) list.findViewById(R.id.journal_list)));
    }

    @Test
    public void loadingMoreReadingsAddsOnlyTheNextPage() throws IOException {
        HealthJournalActivity journal = journal("13940000024");
        saveEntries(21);
        // The report screen shows one fragment at a time in frameLayout, and a tab click swaps it.
        FragmentActivity report = HealthSteps.open(HealthSteps.click(journal, R.id.reportform_rl));
        for (int tab : new int[]{R.id.bp_tv, R.id.bs_tv, R.id.hw_tv}) {
            HealthSteps.click(report, tab);
            // The fragment is looked up again after every tab click, because each tab puts its own
            // fragment in the frame.
            Fragment shown = report.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
            XListView rows = shown.getView().findViewById(R.id.report_bp_xlistview);
            // The fragment itself is the load-more listener, and its class name labels which tab
            // failed.
            assertEquals(shown.getClass().getSimpleName(), 21, loadMore((XListView.IXListViewListener) shown, rows));
        }
    }

    @Test
    public void emptyEntryIsRefused() {
        HealthJournallistActivity list = HealthSteps.open(journalList("13940000022"));
        AddHealthJournalActivity add = HealthSteps.open(HealthSteps.click(list, R.id.tv_right));
        // This saves with the content field left empty.
        HealthSteps.click(add, R.id.tv_right);
        // The form must stay open and show the empty-content toast.
        assertFalse(add.isFinishing());
        assertEquals("请输入日志内容", ShadowToast.getTextOfLatestToast());
    }
}
