/*
 * Robolectric tests of the physical examination report screens, reached through the
 * mdcexaminationreport tile. The Health helpers certify a phone number, open tiles and follow the
 * next started activity. One test goes from the report query list to SeePDFActivity, waits in
 * bounded loops for the PDF to land in external storage's download directory and for the view to
 * render, and then checks its text. Another opens MdcExamtionPDFActivity directly and waits for
 * the intent it hands to an outside viewer. The comparison test picks two reports before commit,
 * because commit with one starts nothing.
 */
package com.galberex.yikatong.healthtools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galberex.yikatong.AppHarness;
import com.galberex.yikatong.AppTestRunner;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.mdcexaminationreport.activity.MdcExamtionPDFActivity;
import com.galberex.yikatong.activitys.RegionalResident.medicalrecords.activity.SeePDFActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Physical examination reports from the health home: the report list and the comparison of two reports. */
@RunWith(AppTestRunner.class)
public class ExamReportTest {
    /**
     * The row's view is built from the adapter, not taken from the laid-out children, so any row
     * index works; the helper then clicks the given child of it.
     */
    private static void tap(ListView list, int row, int id) {
        list.getAdapter().getView(row, null, list).findViewById(id).performClick();
        AppHarness.settle();
    }

    @Test
    public void reportOpensAsPdf() {
        Health.certified("13970000401");
        Activity report = Health.tile(R.id.mdcexaminationreport);
        report.findViewById(R.id.report_Query).performClick();
        Activity query = Health.next(report);
        ListView list = query.findViewById(R.id.listView);
        // The stub server is expected to return two reports for this user.
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(Health.shown(query).contains("洛阳市第一人民医院"));
        // Tapping row 1 starts SeePDFActivity with a path extra pointing at the stub server's
        // upload of that report.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent pdf = shadowOf(query).getNextStartedActivity();
        assertEquals(SeePDFActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals("http://127.0.0.1:18080/upload/report/PE1002_1.pdf", pdf.getStringExtra("path"));
        // The download directory is created first, so the saved file has a parent to land in.
        File saved = new File(Environment.getExternalStorageDirectory(), "download/PE1002_1.pdf");
        saved.getParentFile().mkdirs();
        Activity seen = Health.open(SeePDFActivity.class, pdf);
        // This waits for up to 40 settle rounds and stops early once the file exists or the screen
        // has finished.
        for (int i = 0; i < 40 && !saved.exists() && !seen.isFinishing(); i++) {
            AppHarness.settle();
        }
        // One more settle runs any work queued right after the file appeared.
        AppHarness.settle();
        assertFalse("the report's PDF is not served", seen.isFinishing());
        assertTrue(saved.length() > 0);
        View pdfView = seen.findViewById(R.id.pdfview);
        // Rendering can take many rounds, so the test settles up to 100 times until the view shows
        // any text.
        for (int i = 0; i < 100 && AppHarness.texts(pdfView).isEmpty(); i++) {
            AppHarness.settle();
        }
        // The view's texts must be exactly one string, "1".
        assertEquals("[1]", AppHarness.texts(pdfView).toString());
    }

    @Test
    public void downloadedReportIsHandedToAViewerAsAContentUri() {
        Health.certified("13970000403");
        // The download directory must exist before this screen saves the report into it.
        new File(Environment.getExternalStorageDirectory(), "download").mkdirs();
        Activity pdf = Health.open(MdcExamtionPDFActivity.class, new Intent().putExtra("path", "http://127.0.0.1:18080/upload/report/PE1002_1.pdf"));
        Intent viewer = shadowOf(pdf).getNextStartedActivity();
        // The viewer intent appears only once the download is done, so the check repeats for up to
        // 40 settle rounds.
        for (int i = 0; i < 40 && viewer == null; i++) {
            AppHarness.settle();
            viewer = shadowOf(pdf).getNextStartedActivity();
        }
        // The report must be handed over as a content URI with a read grant, so another app can
        // open it.
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("content", viewer.getData().getScheme());
        assertTrue((viewer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void twoReportsAreComparedOnTheChosenItem() {
        Health.certified("13970000402");
        Activity report = Health.tile(R.id.mdcexaminationreport);
        report.findViewById(R.id.report_Analyze).performClick();
        Activity analyze = Health.next(report);
        tap(analyze.findViewById(R.id.analyzechildlistview), 0, R.id.analyzechild_item_rl);
        Activity choice = Health.next(analyze);
        ListView reports = choice.findViewById(R.id.choiceanalyze_listview);
        // With only one report chosen, commit must start nothing.
        tap(reports, 0, R.id.choiceanalyze_item_img);
        choice.findViewById(R.id.commitBt).performClick();
        assertNull("one report is not compared", shadowOf(choice).getNextStartedActivity());
        // After a second report is chosen, commit opens the comparison screen.
        tap(reports, 1, R.id.choiceanalyze_item_img);
        choice.findViewById(R.id.commitBt).performClick();
        Activity contrast = Health.next(choice);
        assertEquals("血压", ((TextView) contrast.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("单位：mmHg", ((TextView) contrast.findViewById(R.id.company_txt)).getText().toString());
        ListView rows = contrast.findViewById(R.id.shuju_listview);
        // There is one row per compared report, so two rows are expected.
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals("2026-03-01", ((TextView) rows.getAdapter().getView(1, null, rows).findViewById(R.id.three)).getText().toString());
        View first = rows.getAdapter().getView(0, null, rows);
        // Row 0 splits the blood pressure item into systolic and diastolic texts.
        assertEquals("收缩压：135", ((TextView) first.findViewById(R.id.one)).getText().toString());
        assertEquals("舒张压：85", ((TextView) first.findViewById(R.id.two)).getText().toString());
    }
}
