/*
 * Drives the consultation flow through DoctorFlow. It goes from the workbench's
 * resident_consultation tool to the question list and into 刘桂兰's chat. There it checks that a
 * blank reply is refused and that a real reply reaches the server's askReplies store. Finally the
 * reopened list's reply_rb filter must show her.
 */
package com.galberex.yikatong.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.galberex.yikatong.AppHarness;
import com.galberex.yikatong.AppTestRunner;
import com.galberex.yikatong.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** Consultations: the doctor opens a resident's question, answers it, and it moves to 已回复. */
@RunWith(AppTestRunner.class)
public class AskReplyTest {
    @BeforeClass
    public static void server() {
        AppHarness.startServer();
    }

    @Test
    public void answeringAQuestionStoresTheReplyAndMarksItAnswered() {
        Activity bench = DoctorFlow.familyDoctorItem(DoctorFlow.DOCTOR);
        bench.findViewById(R.id.resident_consultation).performClick();
        Activity asks = DoctorFlow.next(bench);
        DoctorFlow.tapRow((ListView) asks.findViewById(R.id.listview), "刘桂兰");
        Activity chat = DoctorFlow.next(asks);
        assertTrue(AppHarness.texts(chat.getWindow().getDecorView()).contains("最近血压偏高，需要加药吗？"));

        // A lone space gets the same toast as empty input, so the check looks at trimmed text.
        DoctorFlow.send(chat, " ");
        assertEquals("请输入发送内容", ShadowToast.getTextOfLatestToast());
        DoctorFlow.send(chat, "先按时服药，一周后复测");
        String stored = StubServer.stored("askReplies");
        // stored is passed as the failure message, so a miss prints the server's whole askReplies
        // store.
        assertTrue(stored, stored.contains("先按时服药，一周后复测") && stored.contains("k6001"));
        assertTrue(AppHarness.texts(chat.getWindow().getDecorView()).contains("先按时服药，一周后复测"));

        // The list is opened again from the bench as a new activity, so it loads after the reply.
        // reply_rb then switches it to answered questions.
        bench.findViewById(R.id.resident_consultation).performClick();
        Activity again = DoctorFlow.next(bench);
        again.findViewById(R.id.reply_rb).performClick();
        AppHarness.settle();
        assertTrue(AppHarness.texts(again.findViewById(R.id.listview)).contains("刘桂兰"));
    }
}
