/*
 * Fills the eight view fields of a CardNotUseAdapter.ViewHolder from a row view and clears them
 * again; ButterKnife.bind(holder, view) finds this class through its name. bind looks up each id
 * in the source view and stores the cast result in the matching holder field. unbind sets the same
 * eight fields back to null.
 */
package com.galberex.yikatong.activitys.Travel.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galberex.yikatong.R;

public class CardNotUseAdapter$ViewHolder$$ViewBinder<T extends CardNotUseAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at once with the quoted field description when the row has no view
    // with that id, so a missing view is reported at bind time instead of as a later null.
    view = finder.findRequiredView(source, R.id.buy_num, "field 'buyNum'");
    target.buyNum = finder.castView(view, R.id.buy_num, "field 'buyNum'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'name'");
    target.name = finder.castView(view, R.id.tv_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.tv_orderNo, "field 'orderNo'");
    target.orderNo = finder.castView(view, R.id.tv_orderNo, "field 'orderNo'");
    view = finder.findRequiredView(source, R.id.tv_payTotal, "field 'payTotal'");
    target.payTotal = finder.castView(view, R.id.tv_payTotal, "field 'payTotal'");
    view = finder.findRequiredView(source, R.id.iv_trapImg, "field 'trapImg'");
    target.trapImg = finder.castView(view, R.id.iv_trapImg, "field 'trapImg'");
    view = finder.findRequiredView(source, R.id.tv_payTime, "field 'payTime'");
    target.payTime = finder.castView(view, R.id.tv_payTime, "field 'payTime'");
    view = finder.findRequiredView(source, R.id.ticket_not_use, "field 'ticketNotUse'");
    target.ticketNotUse = finder.castView(view, R.id.ticket_not_use, "field 'ticketNotUse'");
    view = finder.findRequiredView(source, R.id.ticket_checked_num, "field 'ticketChecked'");
    target.ticketChecked = finder.castView(view, R.id.ticket_checked_num, "field 'ticketChecked'");
  }

  /**
   * Nulling the fields lets the holder drop its references to the row's views.
   */
  @Override public void unbind(T target) {
    target.buyNum = null;
    target.name = null;
    target.orderNo = null;
    target.payTotal = null;
    target.trapImg = null;
    target.payTime = null;
    target.ticketNotUse = null;
    target.ticketChecked = null;
  }
}
