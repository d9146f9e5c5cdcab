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

import org.junit.Test;
import stubs.server.StubServer;
import org.junit.runner.RunWith;

/** J27: health knowledge from the health home: channels and their news, channel subscription, search. */
@RunWith(AppTestRunner.class)
public class HealthKnowledgeTest {
    @Test
    public void channelsSubscriptionAndSearch() {
        Health.certified("13970000101");
        Activity knowledge = Health.tile(R.id.healthknowledge);
        assertTrue(knowledge instanceof HealthKnowledgeActivity);
        assertTrue(Health.shown(knowledge).contains("夏季防暑小常识"));
        assertFalse(Health.shown(knowledge).contains("运动健身"));

        knowledge.findViewById(R.id.newstab_setting_lay).performClick();
        Activity set = Health.next(knowledge);
        GridView grid = set.findViewById(R.id.inScrollViewGridView);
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
    }
}
