/*
 * Runs the health-literacy quiz from the health home tile. answerOneRightOneWrong is the shared
 * path. It certifies a phone, opens the first test type, picks option 0 on both questions and
 * follows the result button. It returns the type list and the result screen so tests can continue
 * from either. The title's tv_right opens a popup menu for records or collected questions, and
 * what was saved is checked through StubServer.stored.
 */
package com.galberex.yikatong.healthtools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galberex.yikatong.AppHarness;
import com.galberex.yikatong.AppTestRunner;
import com.galberex.yikatong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

/** Health-literacy test from the health home: answering, the stored score, the result, the answer records. */
@RunWith(AppTestRunner.class)
public class HealthAttainmentTest {
    private static void pick(Activity test, int option) {
        ListView options = test.findViewById(R.id.attainment_option_listview);
        // An option takes a click on option_rl inside a row built by getView. Settling lets the
        // choice update the button text read next.
        options.getAdapter().getView(option, null, options).findViewById(R.id.option_rl).performClick();
        AppHarness.settle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static View popup(int id) {
        // Only the latest popup window is reachable, so popup must be called after the click that
        // shows the wanted one.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    /** Answers the first question right and the second wrong; answers the test list and the result screen. */
    private static Activity[] answerOneRightOneWrong(String phone) {
        Health.certified(phone);
        Activity list = Health.tile(R.id.healthattainmenttest);
        ListView types = list.findViewById(R.id.attainmenttestList);
        types.getAdapter().getView(0, null, types).findViewById(R.id.attainmenttest_rl).performClick();
        Activity test = Health.next(list);
        assertEquals("1.成年人正常血压范围是？", text(test, R.id.question_content));
        // Option 0 counts as right on question 1 and wrong on question 2. The button reads next
        // while questions remain and switches to the result label on the last.
        pick(test, 0);
        assertEquals("下一题", text(test, R.id.ansersubject_btn));
        test.findViewById(R.id.ansersubject_btn).performClick();
        AppHarness.settle();
        assertEquals("2.每天建议饮水量约为？", text(test, R.id.question_content));
        pick(test, 0);
        assertEquals("查看测评结果", text(test, R.id.ansersubject_btn));
        test.findViewById(R.id.ansersubject_btn).performClick();
        AppHarness.settle();
        // Index 0 is the type list and index 1 is the result screen.
        return new Activity[]{list, Health.next(test)};
    }

    @Test
    public void oneRightOneWrongIsStoredAndShown() {
        Activity result = answerOneRightOneWrong("13970000301")[1];
        // correctNum and wrongNum must sit side by side as one substring in the stored answers,
        // each at 1.
        assertTrue(StubServer.stored("answers").contains("\"correctNum\":1,\"wrongNum\":1"));
        assertEquals("答对1题", text(result, R.id.answer_yes_btn));
        assertEquals("答错1题", text(result, R.id.answer_no_btn));
    }

    @Test
    public void clearingRecordsRemovesOnlyOwnAnswers() {
        // Two phones answer. The second signs in last, so Health.userId gives its id, and only its
        // records are shown and cleared.
        answerOneRightOneWrong("13970000302");
        Activity list = answerOneRightOneWrong("13970000303")[0];
        list.findViewById(R.id.tv_right).performClick();
        popup(R.id.record).performClick();
        Activity records = Health.next(list);
        // One record is listed, which is this phone's own answer.
        assertEquals(1, ((ListView) records.findViewById(R.id.attainmenttestList)).getAdapter().getCount());
        records.findViewById(R.id.tv_right).performClick();
        assertEquals("是否删除全部记录？", ((TextView) popup(R.id.record_tv)).getText().toString());
        popup(R.id.sure).performClick();
        AppHarness.settle();
        String stored = StubServer.stored("answers");
        // After clearing, this user's id must be gone from the stored answers, while the first
        // phone's correctNum 1 remains.
        assertFalse(stored.contains("\"userId\":\"" + Health.userId() + "\""));
        assertTrue(stored.contains("\"correctNum\":1"));
    }

    @Test
    public void collectedQuestionIsListedAndOpensAlone() {
        Health.certified("13970000304");
        Activity list = Health.tile(R.id.healthattainmenttest);
        ListView types = list.findViewById(R.id.attainmenttestList);
        types.getAdapter().getView(0, null, types).findViewById(R.id.attainmenttest_rl).performClick();
        Activity test = Health.next(list);
        assertEquals("收藏", text(test, R.id.collection_tv));
        // A question is collected from the test screen without answering it. The type list, still
        // live, then opens the collection through its popup.
        test.findViewById(R.id.collection_ll).performClick();
        AppHarness.settle();
        assertEquals("已收藏", text(test, R.id.collection_tv));

        list.findViewById(R.id.tv_right).performClick();
        popup(R.id.collection).performClick();
        Activity collection = Health.next(list);
        ListView rows = collection.findViewById(R.id.subjectcollection_listview);
        assertEquals(1, rows.getAdapter().getCount());
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        Activity again = Health.next(collection);
        assertEquals("1.成年人正常血压范围是？", text(again, R.id.question_content));
        // The single collected question opens alone and still shows as collected.
        assertEquals("已收藏", text(again, R.id.collection_tv));
    }
}
