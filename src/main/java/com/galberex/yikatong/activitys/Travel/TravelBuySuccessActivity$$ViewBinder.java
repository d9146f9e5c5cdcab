/*
 * Connects TravelBuySuccessActivity's layout to its fields and its click handler. bind fills the
 * four TextView fields from their ids and gives each of the two buttons a listener that calls
 * target.OnClick, and unbind nulls the four fields. Binding fails with an error that names the
 * field or method if any id is missing.
 */
package com.galberex.yikatong.activitys.Travel;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galberex.yikatong.R;

public class TravelBuySuccessActivity$$ViewBinder<T extends com.galberex.yikatong.activitys.Travel.TravelBuySuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_ticket_pay_style, "field 'tvPayStyle'");
    target.tvPayStyle = finder.castView(view, R.id.tv_ticket_pay_style, "field 'tvPayStyle'");
    view = finder.findRequiredView(source, R.id.tv_ticket_money, "field 'tvTicketMoney'");
    target.tvTicketMoney = finder.castView(view, R.id.tv_ticket_money, "field 'tvTicketMoney'");
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.btn_go_to_buy, "method 'OnClick'");
    // ButterKnife's debouncing listener ignores further clicks until the main thread has handled
    // the first one, so a fast double tap calls OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_check_ticket, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvPayStyle = null;
    target.tvTicketMoney = null;
    target.tvBack = null;
    target.tvTitle = null;
  }
}
