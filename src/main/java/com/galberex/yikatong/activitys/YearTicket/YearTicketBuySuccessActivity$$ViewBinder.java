/*
 * Wires the purchase-success screen's views to YearTicketBuySuccessActivity. Each view is looked
 * up by ID in source, cast and stored in the matching field. Clicks on the check-ticket and
 * go-home buttons both go to the activity's OnClick method, and repeat clicks arriving before the
 * next frame are dropped.
 */
package com.galberex.yikatong.activitys.YearTicket;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galberex.yikatong.R;

public class YearTicketBuySuccessActivity$$ViewBinder<T extends YearTicketBuySuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_ticket_pay_style, "field 'tvPayStyle'");
    target.tvPayStyle = (TextView) finder.castView(view, R.id.tv_ticket_pay_style, "field 'tvPayStyle'");
    view = finder.findRequiredView(source, R.id.tv_ticket_money, "field 'tvTicketMoney'");
    target.tvTicketMoney = (TextView) finder.castView(view, R.id.tv_ticket_money, "field 'tvTicketMoney'");
    // tv_back is bound as a field so the activity can hide it.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'");
    target.tvBack = (TextView) finder.castView(view, R.id.tv_back, "field 'tvBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_ticket_type, "field 'tvTicketType'");
    target.tvTicketType = (TextView) finder.castView(view, R.id.tv_ticket_type, "field 'tvTicketType'");
    view = finder.findRequiredView(source, R.id.tv_ticket_instruction, "field 'tvTicketInstruction'");
    target.tvTicketInstruction = (TextView) finder.castView(view, R.id.tv_ticket_instruction, "field 'tvTicketInstruction'");
    // The check-ticket button is both a field and a click source, so one lookup serves both. Its
    // description names both uses, so any error points to either.
    view = finder.findRequiredView(source, R.id.btn_check_ticket, "field 'btnCheckTicket' and method 'OnClick'");
    target.btnCheckTicket = (Button) finder.castView(view, R.id.btn_check_ticket, "field 'btnCheckTicket'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The go-home button gets a listener but no field.
    view = finder.findRequiredView(source, R.id.btn_go_to_home, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears the seven view fields; the two listeners stay on their views.
    target.tvPayStyle = null;
    target.tvTicketMoney = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.tvTicketType = null;
    target.tvTicketInstruction = null;
    target.btnCheckTicket = null;
  }
}
