package com.galberex.yikatong.healthtools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.GridView;
import android.widget.ListView;

import com.galberex.yikatong.AppHarness;
import com.galberex.yikatong.AppTestRunner;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.lookphysical.activity.LookPhysicalHspListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

/** J31: physical-exam packages: hospitals, their filters and districts, a hospital's packages, a package's items. */
@RunWith(AppTestRunner.class)
public class LookPhysicalTest {
    @Test
    public void hospitalPackagesAndItems() {
        Health.certified("13970000701");
        Activity hospitals = Health.open(LookPhysicalHspListActivity.class, null);
        ListView list = hospitals.findViewById(R.id.hospitl_listview);
        assertEquals(2, list.getAdapter().getCount());
        hospitals.findViewById(R.id.screen).performClick();
        AppHarness.settle();
        GridView grid = hospitals.findViewById(R.id.hsptype_gridview);
        String types = "";
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            types += AppHarness.texts(grid.getAdapter().getView(i, null, grid));
        }
        assertTrue(types, types.contains("综合医院") && types.contains("专科医院"));
        hospitals.findViewById(R.id.screen_all).performClick();
        String districts = Health.shown(Health.next(hospitals));
        assertTrue(districts, districts.contains("西工区") && districts.contains("涧西区") && !districts.contains("金水区"));
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Activity packages = Health.next(hospitals);
        assertTrue(Health.shown(packages).contains("入职体检套餐"));
        assertFalse(Health.shown(packages).contains("基础体检套餐"));
        ListView pl = packages.findViewById(R.id.package_listview);
        pl.performItemClick(pl.getAdapter().getView(0, null, pl), 0, 0);
        Activity detail = Health.next(packages);
        String shown = Health.shown(detail);
        assertTrue(shown, shown.contains("（男）￥200") && shown.contains("一般检查") && shown.contains("身高体重"));
        assertTrue(shown, shown.contains("￥10.00") && shown.contains("￥8.00") && !shown.contains("￥全部"));
    }
}
