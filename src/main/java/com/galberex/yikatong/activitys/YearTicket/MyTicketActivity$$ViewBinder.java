/*
 * Wires MyTicketActivity's tabs, title, indicator and pager to fields and requires each view by
 * id. tv_back, tv_notUse and tv_use are both stored and clickable, and tv_buy_card is only
 * clickable. Every click goes through a debouncing listener to the activity's onClick. The
 * activity later sets its own listeners on the three stored tab and back views, which replaces
 * these three.
 */
package com.galberex.yikatong.activitys.YearTicket;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galberex.yikatong.R;

public class MyTicketActivity$$ViewBinder<T extends com.galberex.yikatong.activitys.YearTicket.MyTicketActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so a missing view is reported for both
    // uses.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'backTv' and method 'onClick'");
    target.backTv = finder.castView(view, R.id.tv_back, "field 'backTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_notUse, "field 'notUse' and method 'onClick'");
    target.notUse = finder.castView(view, R.id.tv_notUse, "field 'notUse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_use, "field 'use' and method 'onClick'");
    target.use = finder.castView(view, R.id.tv_use, "field 'use'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_indicator, "field 'view_indicator'");
    // No castView here because the field is typed as a plain View.
    target.view_indicator = view;
    view = finder.findRequiredView(source, R.id.view_pager_card, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager_card, "field 'viewPager'");
    // tv_buy_card gets no field, only its click listener.
    view = finder.findRequiredView(source, R.id.tv_buy_card, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears the fields only; the click listeners remain on their views.
    target.backTv = null;
    target.title = null;
    target.notUse = null;
    target.use = null;
    target.view_indicator = null;
    target.viewPager = null;
  }
}
