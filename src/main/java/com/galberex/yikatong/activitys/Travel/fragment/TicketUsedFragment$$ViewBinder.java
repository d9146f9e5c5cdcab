/*
 * Connects TicketUsedFragment's list, swipe layout and empty view to its layout: bind finds, casts
 * and stores each one on the target, and unbind clears the same three fields.
 */
package com.galberex.yikatong.activitys.Travel.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.galberex.yikatong.R;

public class TicketUsedFragment$$ViewBinder<T extends TicketUsedFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup, so a layout without list_view makes bind fail rather than leave lvCard
    // null.
    view = finder.findRequiredView(source, R.id.list_view, "field 'lvCard'");
    target.lvCard = finder.castView(view, R.id.list_view, "field 'lvCard'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
  }

  @Override
  public void unbind(T target) {
    target.lvCard = null;
    target.swipeToLoadLayout = null;
    target.llEmpty = null;
  }
}
