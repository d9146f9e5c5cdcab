/*
 * Generated ButterKnife binder that connects PaymentEntranceTicketActivity to its layout. bind
 * looks up each required view by id, casts it, and stores it in the activity's package-visible
 * fields. It then routes clicks from five views into the activity's single onClick method. unbind
 * clears the stored view fields again.
 */
package com.galberex.yikatong.activitys.Payment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galberex.yikatong.R;

public class PaymentEntranceTicketActivity$$ViewBinder<T extends com.galberex.yikatong.activitys.Payment.PaymentEntranceTicketActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails immediately if the id is absent from the inflated layout, so a
   * layout without one of these ids crashes at bind time rather than later on first use. The
   * string argument only names the field or method in that error message.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ticket_type_lv, "field 'lvTicketType'");
    target.lvTicketType = (ListView) finder.castView(view, R.id.ticket_type_lv, "field 'lvTicketType'");
    view = finder.findRequiredView(source, R.id.cb_my_wallet, "field 'cbMyWallet'");
    target.cbMyWallet = (CheckBox) finder.castView(view, R.id.cb_my_wallet, "field 'cbMyWallet'");
    view = finder.findRequiredView(source, R.id.cb_alipay, "field 'cbAliPay'");
    target.cbAliPay = (CheckBox) finder.castView(view, R.id.cb_alipay, "field 'cbAliPay'");
    view = finder.findRequiredView(source, R.id.cb_weixin, "field 'cbWeixin'");
    target.cbWeixin = (CheckBox) finder.castView(view, R.id.cb_weixin, "field 'cbWeixin'");
    view = finder.findRequiredView(source, R.id.tv_my_wallet, "field 'tvMyWallet'");
    target.tvMyWallet = (TextView) finder.castView(view, R.id.tv_my_wallet, "field 'tvMyWallet'");
    view = finder.findRequiredView(source, R.id.tv_total_money, "field 'tvTotalMoney'");
    target.tvTotalMoney = (TextView) finder.castView(view, R.id.tv_total_money, "field 'tvTotalMoney'");
    // The close, confirm and three payment-row views all share one onClick, which tells them apart
    // by view id. DebouncingOnClickListener drops further clicks that arrive before the current
    // one has been dispatched, which guards the confirm button against double submission.
    view = finder.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_pay_mywallet, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_pay_alipay, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_pay_weixin, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Only the six view fields are nulled; the click listeners set in bind stay attached to their
   * views.
   */
  @Override
  public void unbind(T target) {
    target.lvTicketType = null;
    target.cbMyWallet = null;
    target.cbAliPay = null;
    target.cbWeixin = null;
    target.tvMyWallet = null;
    target.tvTotalMoney = null;
  }
}
