/*
 * Supplies a ViewPager with pages taken in order from a fragment list the caller passes in and
 * keeps by reference. The page count is the list size, and FragmentStatePagerAdapter may destroy
 * and restore pages that are off screen.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthRecord.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 数据/趋势两页的 ViewPager 适配器
 */
public class MyFrageStatePagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragmentList;

    public MyFrageStatePagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
