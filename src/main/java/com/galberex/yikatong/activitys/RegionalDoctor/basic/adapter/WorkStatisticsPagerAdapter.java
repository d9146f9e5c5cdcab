/*
 * Supplies a ViewPager with fragments taken from a list given at construction, one per page in
 * list order.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the statistics screens: one fragment per page, in list order.
 */
public class WorkStatisticsPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragmentList;

    public WorkStatisticsPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when its FragmentManager holds no fragment for the
        // page yet, so the list entry is the instance attached the first time the page is shown.
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList == null ? 0 : fragmentList.size();
    }
}
