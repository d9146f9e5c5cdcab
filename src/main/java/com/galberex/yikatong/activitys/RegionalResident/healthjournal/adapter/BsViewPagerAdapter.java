/*
 * Pages through a fixed list of prebuilt views. Creating a page adds the view at that position to
 * the ViewPager and returns the view itself as the page key, and destroying a page removes that
 * same view again.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthjournal.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class BsViewPagerAdapter extends PagerAdapter {
    List<View> viewLists;
    public BsViewPagerAdapter(List<View> views) {
        super();
        viewLists = views;
    }

    @Override
    public int getCount() {
        return viewLists.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The identity check works because instantiateItem returns the view itself as the key
        // object.
        return view == object;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(viewLists.get(position));
    }
    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(viewLists.get(position), 0);
        return viewLists.get(position);
    }
}
