/*
 * Backs a tabbed pager with a fixed list of fragments. getItem and getCount read the fragment
 * list, and getPageTitle reads titles by the same index, so titles needs at least as many entries
 * as there are fragments.
 */
package com.galberex.yikatong.activitys.Travel.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 标签页适配器：每页一个Fragment，标题按下标取titles。
 */
public class MainAdapter extends FragmentPagerAdapter {
    /**
     * The caller's list object is held directly, so the pages follow that list.
     */
    private ArrayList<Fragment> fragments;
    private String[] titles;

    public MainAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
