/*
 * Connects TicketOrderInforActivity's view fields to the views in its layout, and sends clicks on
 * three of those views to the activity's onClick. bind looks up each id through the given Finder,
 * casts the view to the field's type and stores it. unbind sets every one of those fields back to
 * null but leaves the click listeners on the views. bind must run after the activity's layout has
 * been set and before any of the fields are read.
 */
package com.galberex.yikatong.activitys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galberex.yikatong.R;

public class TicketOrderInforActivity$$ViewBinder<T extends TicketOrderInforActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup. findRequiredView fails during bind if the
    // layout lacks an id, so a field is never left null without warning.
    View view;
    // The description string only names what needed the view, so that a failed lookup or cast can
    // say which field caused it.
    view = finder.findRequiredView(source, R.id.iv_trapImg, "field 'trapImg'");
    target.trapImg = finder.castView(view, R.id.iv_trapImg, "field 'trapImg'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'name'");
    target.name = finder.castView(view, R.id.tv_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'num'");
    target.num = finder.castView(view, R.id.tv_num, "field 'num'");
    view = finder.findRequiredView(source, R.id.tv_payTotal, "field 'payTotal'");
    target.payTotal = finder.castView(view, R.id.tv_payTotal, "field 'payTotal'");
    view = finder.findRequiredView(source, R.id.order_no_tv, "field 'orderNo'");
    target.orderNo = finder.castView(view, R.id.order_no_tv, "field 'orderNo'");
    view = finder.findRequiredView(source, R.id.ticket_time_tv, "field 'ticketTime'");
    target.ticketTime = finder.castView(view, R.id.ticket_time_tv, "field 'ticketTime'");
    view = finder.findRequiredView(source, R.id.order_disabled, "field 'orderDisabled'");
    target.orderDisabled = finder.castView(view, R.id.order_disabled, "field 'orderDisabled'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.tv_title, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'tvOrderStatus'");
    target.tvOrderStatus = finder.castView(view, R.id.tv_order_status, "field 'tvOrderStatus'");
    view = finder.findRequiredView(source, R.id.tv_order_status_des, "field 'tvOrderStatusDes'");
    target.tvOrderStatusDes = finder.castView(view, R.id.tv_order_status_des, "field 'tvOrderStatusDes'");
    view = finder.findRequiredView(source, R.id.ll_ticket_status, "field 'llTicketStatus'");
    target.llTicketStatus = finder.castView(view, R.id.ll_ticket_status, "field 'llTicketStatus'");
    view = finder.findRequiredView(source, R.id.tv_ticket_status, "field 'tvTicketStatus'");
    target.tvTicketStatus = finder.castView(view, R.id.tv_ticket_status, "field 'tvTicketStatus'");
    // The commit button is both stored in a field and given a listener, which is why its
    // description names the field and the method.
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btn_commit' and method 'onClick'");
    target.btn_commit = finder.castView(view, R.id.btn_commit, "field 'btn_commit'");
    // The debouncing listener drops repeated taps that arrive in quick succession, so one burst of
    // taps does not open the payment screen several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same onClick, and the activity tells them apart by the
        // clicked view's id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cancel_tv, "field 'cancelTv' and method 'onClick'");
    target.cancelTv = finder.castView(view, R.id.cancel_tv, "field 'cancelTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back view is never stored in a field; it only gets a listener, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields means the activity no longer holds its views after unbinding. Any code
    // that reads these fields afterwards sees null.
    target.trapImg = null;
    target.name = null;
    target.num = null;
    target.payTotal = null;
    target.orderNo = null;
    target.ticketTime = null;
    target.orderDisabled = null;
    target.titleTv = null;
    target.tvOrderStatus = null;
    target.tvOrderStatusDes = null;
    target.llTicketStatus = null;
    target.tvTicketStatus = null;
    target.btn_commit = null;
    target.cancelTv = null;
  }
}
