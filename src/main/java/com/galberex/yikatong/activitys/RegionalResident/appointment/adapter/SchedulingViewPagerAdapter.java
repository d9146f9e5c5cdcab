/*
 * Pages a ViewPager through a fixed list of prebuilt views. instantiateItem attaches the view at a
 * position and returns that view itself as the page key, which is why isViewFromObject can compare
 * by identity. destroyItem detaches that same view.
 */
package com.galberex.yikatong.activitys.RegionalResident.appointment.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class SchedulingViewPagerAdapter extends PagerAdapter{

	List<View> viewLists;
	public SchedulingViewPagerAdapter(List<View> lists){
		viewLists = lists;
	}

	@Override
	public int getCount() {
		return viewLists.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager)container).removeView(viewLists.get(position));
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager)container).addView(viewLists.get(position), 0);
		return viewLists.get(position);
	}

}
