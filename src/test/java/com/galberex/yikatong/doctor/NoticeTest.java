/*
 * Sends one notice from the workbench's residents_notice list. tv_right opens the resident picker,
 * which refuses to confirm with nothing ticked. After two residents are ticked, the chat screen
 * rejects blank text. The real message is then checked in the server's doctorNotices store and in
 * the reopened list.
 */
package com.galberex.yikatong.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.galberex.yikatong.AppHarness;
import com.galberex.yikatong.AppTestRunner;
import com.galberex.yikatong.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** Notices: the doctor picks residents, writes the first message of a notice, and finds it in the notice list. */
@RunWith(AppTestRunner.class)
public class NoticeTest {
    @BeforeClass
    public static void server() {
        AppHarness.startServer();
    }

    @Test
    public void aNoticeToPickedResidentsIsStoredAndListed() {
        Activity bench = DoctorFlow.familyDoctorItem(DoctorFlow.DOCTOR);
        bench.findViewById(R.id.residents_notice).performClick();
        Activity notices = DoctorFlow.next(bench);
        notices.findViewById(R.id.tv_right).performClick();
        Activity picker = DoctorFlow.next(notices);
        // Resetting here means the toast asserted next can only come from the empty confirm.
        ShadowToast.reset();
        picker.findViewById(R.id.tv_right).performClick();
        assertEquals("请选择居民", ShadowToast.getTextOfLatestToast());
        DoctorFlow.pickResidents(picker, "刘桂兰", "陈国强");
        Activity chat = DoctorFlow.next(picker);

        // Three spaces are refused like empty input, so nothing is sent until real text is typed.
        DoctorFlow.send(chat, "   ");
        assertEquals("请输入发送内容", ShadowToast.getTextOfLatestToast());
        DoctorFlow.send(chat, "本周六上午社区义诊，请按时参加");
        String stored = StubServer.stored("doctorNotices");
        // The resident ids are stored together as one comma-joined value, next to the doctor id
        // d6001.
        assertTrue(stored, stored.contains("本周六上午社区义诊") && stored.contains("u6101,u6102") && stored.contains("d6001"));
        assertTrue(AppHarness.texts(chat.getWindow().getDecorView()).contains("本周六上午社区义诊，请按时参加"));

        bench.findViewById(R.id.residents_notice).performClick();
        assertTrue(AppHarness.texts(DoctorFlow.next(bench).getWindow().getDecorView()).contains("本周六上午社区义诊，请按时参加"));
    }
}
