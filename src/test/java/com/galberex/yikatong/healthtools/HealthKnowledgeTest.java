/*
 * Covers the health knowledge screen: recommended news, adding a channel, search, and a refresh of
 * search results after an article closes. The healthNews data is replaced through
 * StubServer.putData, whose return the code treats as the data held before the call. Each test
 * keeps that text and restores it in finally, so later tests see the original news.
 */
package com.galberex.yikatong.healthtools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.galberex.yikatong.AppHarness;
import com.galberex.yikatong.AppTestRunner;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.healthKnowledge.activity.HealthKnowledgeActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import stubs.server.StubServer;
import org.junit.runner.RunWith;

/** Health knowledge from the health home: channels and their news, channel subscription, search. */
@RunWith(AppTestRunner.class)
public class HealthKnowledgeTest {
    @Test
    public void channelsSubscriptionAndSearch() {
        Health.certified("13970000101");
        Activity knowledge = Health.tile(R.id.healthknowledge);
        assertTrue(knowledge instanceof HealthKnowledgeActivity);
        assertTrue(Health.shown(knowledge).contains("夏季防暑小常识"));
        assertFalse(Health.shown(knowledge).contains("运动健身"));
        ListView recommended = knowledge.findViewById(R.id.newinfo_View);
        // Subtracting header and footer views counts only data rows, and the recommended list must
        // have three.
        assertEquals(3, recommended.getAdapter().getCount() - recommended.getHeaderViewsCount() - recommended.getFooterViewsCount());

        knowledge.findViewById(R.id.newstab_setting_lay).performClick();
        Activity set = Health.next(knowledge);
        GridView grid = set.findViewById(R.id.inScrollViewGridView);
        // Grid cell 2 is chosen and MenuItem02 saves. The stored subscriptions become t0,t1,t2,
        // and the knowledge screen, still open, now shows the added channel.
        grid.getAdapter().getView(2, null, grid).findViewById(R.id.new_type_name).performClick();
        set.findViewById(R.id.MenuItem02).performClick();
        AppHarness.settle();
        assertTrue(StubServer.stored("newsSubscriptions").contains("t0,t1,t2"));
        assertTrue(Health.shown(knowledge).contains("运动健身"));

        ((EditText) knowledge.findViewById(R.id.searchEt)).setText("减重");
        knowledge.findViewById(R.id.searchTv).performClick();
        Activity found = Health.next(knowledge);
        ListView list = found.findViewById(R.id.news_listView);
        assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        assertTrue(Health.shown(found).contains("科学减重的三个要点"));

        // The first data row sits after the headers, so its position equals the header count.
        int row = list.getHeaderViewsCount();
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        Activity article = Health.next(found);
        // Putting an empty array returns the current news, which is copied to kept. A copy of item
        // 1 with a new id and title is then added while the article is open.
        JsonArray news = new JsonParser().parse(StubServer.putData("healthNews", "[]")).getAsJsonArray();
        String kept = news.toString();
        JsonObject added = news.get(1).getAsJsonObject().deepCopy();
        added.addProperty("id", "n3");
        added.addProperty("title", "减重期间的早餐");
        news.add(added);
        StubServer.putData("healthNews", news.toString());
        try {
            // Finishing the article and settling must bring the search results up to date with the
            // added item.
            article.finish();
            AppHarness.settle();
            assertTrue(Health.shown(found).contains("减重期间的早餐"));
        } finally {
            StubServer.putData("healthNews", kept);
        }
    }

    @Test
    public void aTitleEndingInQuotesIsListed() {
        Health.certified("13970000102");
        JsonArray news = new JsonParser().parse(StubServer.putData("healthNews", "[]")).getAsJsonArray();
        String kept = news.toString();
        // A title ending in a quote mark must still reach the list whole.
        news.get(0).getAsJsonObject().addProperty("title", "防暑要喝\"淡盐水\"");
        StubServer.putData("healthNews", news.toString());
        try {
            assertTrue(Health.shown(Health.tile(R.id.healthknowledge)).contains("防暑要喝\"淡盐水\""));
        } finally {
            StubServer.putData("healthNews", kept);
        }
    }
}
