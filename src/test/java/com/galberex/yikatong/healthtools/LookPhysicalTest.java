/*
 * Drives the physical-exam hospital list through Robolectric against the stub server. The two
 * helpers apply a hospital-type filter or a district, then report what the list holds. The tests
 * chain these calls, so each assertion depends on the filters the previous call left in place. The
 * first test goes from the filtered list into one hospital's packages and its introduction. There
 * it follows and then unfollows the hospital, checking the stub server's stored focuses, and reads
 * one package's item prices. The other tests cover tapping expand before the types arrive, and a
 * reopened list that starts with no district.
 */
package com.galberex.yikatong.healthtools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.galberex.yikatong.AppHarness;
import com.galberex.yikatong.AppTestRunner;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.lookphysical.activity.LookPhysicalHspListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubs.server.StubServer;

/** Physical-exam packages: hospitals by type and district, a hospital followed and unfollowed, its packages, a package's items. */
@RunWith(AppTestRunner.class)
public class LookPhysicalTest {
    /** Filters HOSPITALS by the hospital type at grid position TYPE (0 for all) and answers how many it lists. */
    private static int filtered(Activity hospitals, int type) {
        // The test opens the panel, clicks a grid item and presses confirm, in that order, as a
        // user would. The count is read only after AppHarness.settle returns.
        hospitals.findViewById(R.id.screen).performClick();
        GridView grid = hospitals.findViewById(R.id.hsptype_gridview);
        // getView builds a fresh row for TYPE so that performItemClick has a view to pass. The
        // position and the id are both TYPE.
        grid.performItemClick(grid.getAdapter().getView(type, null, grid), type, type);
        hospitals.findViewById(R.id.screen_sure).performClick();
        AppHarness.settle();
        return ((ListView) hospitals.findViewById(R.id.hospitl_listview)).getAdapter().getCount();
    }

    /** Picks row ROW (0 is 全部) of the district list HOSPITALS opens, returns to HOSPITALS and answers the names it lists, sorted. */
    private static String district(Activity hospitals, int row) {
        hospitals.findViewById(R.id.screen_all).performClick();
        // The district screen the tap started is fetched with Health.next. Before any row is
        // picked, it must list 西工区 and 涧西区 but not 金水区.
        Activity regions = Health.next(hospitals);
        String districts = Health.shown(regions);
        assertTrue(districts, districts.contains("西工区") && districts.contains("涧西区") && !districts.contains("金水区"));
        ListView rows = regions.findViewById(R.id.basic_appoint_lv);
        rows.performItemClick(rows.getAdapter().getView(row, null, rows), row, row);
        // The district screen is not finished here, so HOSPITALS is resumed by hand, as a return
        // to it would do. After settle, its list is expected to show the picked district.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(hospitals);
        AppHarness.settle();
        ListView list = hospitals.findViewById(R.id.hospitl_listview);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.hospil_name)).getText().toString());
        }
        // Sorting makes the answer independent of the order in which rows arrive. For example, the
        // unfiltered list always gives "[洛阳市中心医院, 洛阳市第一人民医院]".
        Collections.sort(names);
        return names.toString();
    }

    @Test
    public void hospitalPackagesAndItems() {
        Health.certified("13970000701");
        Activity hospitals = Health.open(LookPhysicalHspListActivity.class, null);
        ListView list = hospitals.findViewById(R.id.hospitl_listview);
        // With no filter, this resident sees both hospitals.
        assertEquals(2, list.getAdapter().getCount());
        hospitals.findViewById(R.id.screen).performClick();
        AppHarness.settle();
        GridView grid = hospitals.findViewById(R.id.hsptype_gridview);
        String types = "";
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            types += AppHarness.texts(grid.getAdapter().getView(i, null, grid));
        }
        assertTrue(types, types.contains("综合医院") && types.contains("专科医院"));
        // Filters accumulate across calls. Type position 2 lists nothing and type position 1 lists
        // both. Districts 2, 1 and 0 then give one name, one name and both names. Re-picking
        // district 2 and keeping type 1 leaves a count of 1.
        assertEquals(0, filtered(hospitals, 2));
        assertEquals(2, filtered(hospitals, 1));
        assertEquals("[洛阳市中心医院]", district(hospitals, 2));
        assertEquals("[洛阳市第一人民医院]", district(hospitals, 1));
        assertEquals("[洛阳市中心医院, 洛阳市第一人民医院]", district(hospitals, 0));
        assertEquals("[洛阳市中心医院]", district(hospitals, 2));
        assertEquals(1, filtered(hospitals, 1));
        // Row 0 is the one hospital left after district 2 and type 1. Its packages include 入职体检套餐
        // but not 基础体检套餐.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Activity packages = Health.next(hospitals);
        assertTrue(Health.shown(packages).contains("入职体检套餐"));
        assertFalse(Health.shown(packages).contains("基础体检套餐"));
        packages.findViewById(R.id.gohospintroduction).performClick();
        Activity intro = Health.next(packages);
        // The first tap follows the hospital: a confirmation popup appears and the stored focuses
        // then hold "h1". The second tap unfollows it, toasting 取消关注成功！ and removing "h1".
        intro.findViewById(R.id.hsp_focus_img).performClick();
        AppHarness.settle();
        assertNotNull(shadowOf(intro.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.focushsp_sure_btn));
        assertTrue(StubServer.stored("focuses").contains("\"h1\""));
        intro.findViewById(R.id.hsp_focus_img).performClick();
        AppHarness.settle();
        assertEquals("取消关注成功！", ShadowToast.getTextOfLatestToast());
        assertFalse(StubServer.stored("focuses").contains("\"h1\""));
        // The packages screen still exists under the intro screen, so its package list can be
        // tapped directly.
        ListView pl = packages.findViewById(R.id.package_listview);
        pl.performItemClick(pl.getAdapter().getView(0, null, pl), 0, 0);
        Activity detail = Health.next(packages);
        String shown = Health.shown(detail);
        assertTrue(shown, shown.contains("（男）￥200") && shown.contains("一般检查") && shown.contains("身高体重"));
        // Item prices must appear with two decimals, and no price may read ￥全部.
        assertTrue(shown, shown.contains("￥10.00") && shown.contains("￥8.00") && !shown.contains("￥全部"));
    }

    @Test
    public void expandTappedBeforeTheTypesArriveKeepsTheList() {
        Health.certified("13970000702");
        Activity hospitals;
        // The activity is built and expand is tapped while the StubServer class monitor is held.
        // The tap therefore happens before any code that needs that monitor can run. Settle comes
        // only after the monitor is released.
        synchronized (StubServer.class) {
            hospitals = Robolectric.buildActivity(LookPhysicalHspListActivity.class).setup().get();
            hospitals.findViewById(R.id.zkandsq).performClick();
        }
        AppHarness.settle();
        // Once the types arrive, the toggle reads 收起 and the list still holds both hospitals.
        assertEquals("收起", ((TextView) hospitals.findViewById(R.id.zkandsq)).getText().toString());
        assertEquals(2, ((ListView) hospitals.findViewById(R.id.hospitl_listview)).getAdapter().getCount());
    }

    @Test
    public void reopenedListForgetsTheDistrict() {
        Health.certified("13970000701");
        Activity hospitals = Health.open(LookPhysicalHspListActivity.class, null);
        assertEquals("[洛阳市第一人民医院]", district(hospitals, 1));
        // Back must finish the screen. A new instance must show 全部 and both hospitals, so the
        // picked district is not carried over.
        hospitals.findViewById(R.id.tv_back).performClick();
        assertTrue(hospitals.isFinishing());
        Activity again = Health.open(LookPhysicalHspListActivity.class, null);
        assertEquals("全部", ((TextView) again.findViewById(R.id.screen_all)).getText().toString());
        assertEquals(2, ((ListView) again.findViewById(R.id.hospitl_listview)).getAdapter().getCount());
    }
}
