/*
 * Wires TicketUseActivity's views into its fields for ButterKnife. bind looks up each id in
 * source, casts the view to the field's declared type and stores it on target, and unbind nulls
 * the same five fields. Every lookup is required, so bind must run after the layout is inflated.
 */
package com.galberex.yikatong.activitys.Travel;

import android.view.View;

import butterknife.ButterKnife;

import com.galberex.yikatong.R;

public class TicketUseActivity$$ViewBinder<T extends com.galberex.yikatong.activitys.Travel.TicketUseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that names the quoted field when the id is absent, so a
    // layout without this id stops binding at this line.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'backTv'");
    target.backTv = finder.castView(view, R.id.tv_back, "field 'backTv'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_notUse, "field 'notUse'");
    target.notUse = finder.castView(view, R.id.tv_notUse, "field 'notUse'");
    view = finder.findRequiredView(source, R.id.tv_use, "field 'use'");
    target.use = finder.castView(view, R.id.tv_use, "field 'use'");
    view = finder.findRequiredView(source, R.id.view_pager_card, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager_card, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {
    target.backTv = null;
    target.title = null;
    target.notUse = null;
    target.use = null;
    target.viewPager = null;
  }
}
