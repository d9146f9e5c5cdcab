/*
 * Shows ChargeBuySuccessActivity's views on screen and wires its buttons. bind looks up each view
 * by id in source and stores it, cast, in the matching target field. It also gives both buttons a
 * click listener that calls target.OnClick, which tells the buttons apart by view id. unbind
 * clears the four view fields again.
 */
package com.galberex.yikatong.activitys;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galberex.yikatong.R;

public class ChargeBuySuccessActivity$$ViewBinder<T extends com.galberex.yikatong.activitys.ChargeBuySuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source, and the quoted description names
    // the field in that error, so a layout missing any of these views fails at bind time rather
    // than later.
    view = finder.findRequiredView(source, R.id.tv_ticket_pay_style, "field 'tvPayStyle'");
    target.tvPayStyle = finder.castView(view, R.id.tv_ticket_pay_style, "field 'tvPayStyle'");
    view = finder.findRequiredView(source, R.id.tv_ticket_money, "field 'tvTicketMoney'");
    target.tvTicketMoney = finder.castView(view, R.id.tv_ticket_money, "field 'tvTicketMoney'");
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.btn_go_to_home, "method 'OnClick'");
    // DebouncingOnClickListener ignores taps that come in quickly after one it has just accepted,
    // so a double tap cannot start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_check_ticket, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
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
