/*
 * Binds AllBillActivity's three view fields from the source and wires tv_back to call returnLeft;
 * unbind clears the fields but leaves the click listener on the view.
 */
package com.galberex.yikatong.activitys;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.SlidingTabLayout;
import com.galberex.yikatong.R;

public class AllBillActivity$$ViewBinder<T extends com.galberex.yikatong.activitys.AllBillActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.all_bill_slidingtablayout, "field 'slidingTabLayout'");
    target.slidingTabLayout = finder.castView(view, R.id.all_bill_slidingtablayout, "field 'slidingTabLayout'");
    view = finder.findRequiredView(source, R.id.all_bill_viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.all_bill_viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
    // tv_back is looked up only for its click, and the quoted text names the method in the failure
    // message if the id is missing.
    view = finder.findRequiredView(source, R.id.tv_back, "method 'returnLeft'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.returnLeft(clicked);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.slidingTabLayout = null;
    target.viewPager = null;
    target.title = null;
  }
}
