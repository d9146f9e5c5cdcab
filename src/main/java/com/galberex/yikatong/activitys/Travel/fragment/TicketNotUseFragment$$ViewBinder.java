/*
 * Connects TicketNotUseFragment's four view fields to its layout: bind finds each id in the source
 * through the ButterKnife finder, casts the view to the field's type and stores it on the target,
 * and unbind sets the same four fields back to null.
 */
package com.galberex.yikatong.activitys.Travel.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.galberex.yikatong.R;

public class TicketNotUseFragment$$ViewBinder<T extends TicketNotUseFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted field name labels that failure.
    view = finder.findRequiredView(source, R.id.list_view, "field 'lvCard'");
    target.lvCard = finder.castView(view, R.id.list_view, "field 'lvCard'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.scan_birth, "field 'scanBirthTv'");
    target.scanBirthTv = finder.castView(view, R.id.scan_birth, "field 'scanBirthTv'");
  }

  @Override
  public void unbind(T target) {
    target.lvCard = null;
    target.swipeToLoadLayout = null;
    target.llEmpty = null;
    target.scanBirthTv = null;
  }
}
