/*
 * Runs the self-test flow from its tile: one subject, a cover screen whose back button asks before
 * abandoning, and questions answered one at a time through pick. The result label depends on the
 * options chosen. Retesting hides the result and restarts at question one, and a different pair of
 * picks gives a different label.
 */
package com.galberex.yikatong.healthtools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galberex.yikatong.AppHarness;
import com.galberex.yikatong.AppTestRunner;
import com.galberex.yikatong.R;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Self-test from the health home: subject list, one question at a time, result by the summed score. */
@RunWith(AppTestRunner.class)
public class SelfTestTest {
    /**
     * Clicks the optionitem_rl view inside a freshly built row for OPTION, not the ListView item.
     * It then settles before the caller reads the next question or the result.
     */
    private static void pick(Activity cover, int option) {
        ListView options = cover.findViewById(R.id.option_listview);
        options.getAdapter().getView(option, null, options).findViewById(R.id.optionitem_rl).performClick();
        AppHarness.settle();
    }

    @Test
    public void answersAddUpToTheResult() {
        Health.certified("13970000201");
        Activity subjects = Health.tile(R.id.selftest);
        ListView list = subjects.findViewById(R.id.subjectlist);
        assertEquals(1, list.getAdapter().getCount());
        list.getAdapter().getView(0, null, list).findViewById(R.id.selftest_rl).performClick();
        Activity cover = Health.next(subjects);
        assertEquals("测测你是否有睡眠质量自测", ((TextView) cover.findViewById(R.id.tv_title)).getText().toString());
        // Back does not finish the cover screen. It shows a popup asking 是否放弃答题？, which is
        // dismissed so the screen stays open.
        cover.findViewById(R.id.tv_back).performClick();
        PopupWindow ask = shadowOf(cover.getApplication()).getLatestPopupWindow();
        assertEquals("是否放弃答题？", ((TextView) ask.getContentView().findViewById(R.id.record_tv)).getText().toString());
        assertFalse(cover.isFinishing());
        ask.dismiss();
        cover.findViewById(R.id.start_test_btn).performClick();
        AppHarness.settle();
        assertEquals("1.您通常几点入睡？", ((TextView) cover.findViewById(R.id.questioncontent)).getText().toString());
        // Option 0 twice yields 睡眠良好. After the retest, option 0 then option 1 yields 睡眠欠佳.
        pick(cover, 0);
        assertEquals("2.夜里会醒几次？", ((TextView) cover.findViewById(R.id.questioncontent)).getText().toString());
        pick(cover, 0);
        assertEquals("睡眠良好", ((TextView) cover.findViewById(R.id.result_btn)).getText().toString());

        cover.findViewById(R.id.again_test_btn).performClick();
        AppHarness.settle();
        assertEquals(View.GONE, cover.findViewById(R.id.result_rl).getVisibility());
        assertEquals("1.您通常几点入睡？", ((TextView) cover.findViewById(R.id.questioncontent)).getText().toString());
        // Back is checked again in the middle of a test: the popup must be showing and the screen
        // must still be open.
        cover.findViewById(R.id.tv_back).performClick();
        assertFalse(cover.isFinishing());
        ask = shadowOf(cover.getApplication()).getLatestPopupWindow();
        assertTrue(ask.isShowing());
        ask.dismiss();
        pick(cover, 0);
        pick(cover, 1);
        assertEquals("睡眠欠佳", ((TextView) cover.findViewById(R.id.result_btn)).getText().toString());
    }
}
