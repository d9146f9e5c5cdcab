/*
 * Runs the subway feature end to end against the harness server: the Luoyang home screen, the 地铁线路
 * grid item, the line list, then one station's entrance screen. The assertions fix the server's
 * sample data of three lines with three stations each.
 */
package com.galberex.yikatong.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.galberex.yikatong.AppHarness;
import com.galberex.yikatong.AppTestRunner;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.Home.MainActivity;
import com.galberex.yikatong.activitys.Traffic.Subway.SubwayActivity;
import com.galberex.yikatong.activitys.Traffic.Subway.SubwayEntranceActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Subway lines from the home grid: lines with their station counts, a station's entrances. */
@RunWith(AppTestRunner.class)
public class SubwayTest {
    @BeforeClass
    public static void server() {
        AppHarness.startServer();
    }

    @Test
    public void linesListStationsAndAStationShowsItsEntrances() {
        MainActivity main = Steps.home("13920000401");
        Steps.grid(main, "地铁线路");
        SubwayActivity subway = Steps.next(main);
        ExpandableListView lines = subway.findViewById(R.id.lv_expand_listview);
        // texts flattens every group row in order; the expand indicator's text is removed so only
        // each line's name, station count and unit remain.
        assertEquals("[地铁1号线, 3, 站, 地铁2号线, 3, 站, 城郊线, 3, 站]", AppHarness.texts(lines).toString().replace(", 展开", ""));
        ExpandableListAdapter adapter = lines.getExpandableListAdapter();
        // Group 1, child 1 is the second station of the second line; the row is built straight
        // from the adapter, without expanding the group in the list.
        View station = adapter.getChildView(1, 1, false, null, lines);
        assertTrue(AppHarness.texts(station).contains("2.紫荆山"));
        // The click goes to rl_subway_child_item inside the built row, not through the list's
        // child-click handling.
        station.findViewById(R.id.rl_subway_child_item).performClick();
        SubwayEntranceActivity entrances = Steps.next(subway);
        assertTrue(Steps.shows(entrances, "A口"));
        assertTrue(Steps.shows(entrances, "2路、6路"));
    }
}
