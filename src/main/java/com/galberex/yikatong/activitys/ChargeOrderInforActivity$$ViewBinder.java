/*
 * Connects ChargeOrderInforActivity to its layout. bind resolves twelve views into the activity's
 * fields and attaches a click listener to btn_commit, cancel_tv and tv_back. All three listeners
 * call target.onClick, which picks the action from the clicked view's id. unbind clears the twelve
 * fields, which drops the activity's references to the views. Because bind assigns fields that
 * onCreate and later handlers read, bind has to run before any of them touch a view.
 */
package com.galberex.yikatong.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galberex.yikatong.R;

public class ChargeOrderInforActivity$$ViewBinder<T extends com.galberex.yikatong.activitys.ChargeOrderInforActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is found once and then cast. If the id is absent, findRequiredView throws, and the
    // quoted description says which field failed.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_order_pay, "field 'orderPay'");
    target.orderPay = finder.castView(view, R.id.tv_order_pay, "field 'orderPay'");
    view = finder.findRequiredView(source, R.id.tv_order_time, "field 'orderTime'");
    target.orderTime = finder.castView(view, R.id.tv_order_time, "field 'orderTime'");
    view = finder.findRequiredView(source, R.id.tv_order_no, "field 'orderNo'");
    target.orderNo = finder.castView(view, R.id.tv_order_no, "field 'orderNo'");
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'tvOrderStatus'");
    target.tvOrderStatus = finder.castView(view, R.id.tv_order_status, "field 'tvOrderStatus'");
    view = finder.findRequiredView(source, R.id.tv_order_status_des, "field 'tvOrderStatusDes'");
    target.tvOrderStatusDes = finder.castView(view, R.id.tv_order_status_des, "field 'tvOrderStatusDes'");
    // castView casts to the declared field type, here ImageView. If the layout holds a different
    // widget type under this id, castView throws with the same description instead of failing
    // later at the first use.
    view = finder.findRequiredView(source, R.id.iv_pay_type, "field 'ivPayType'");
    target.ivPayType = finder.castView(view, R.id.iv_pay_type, "field 'ivPayType'");
    view = finder.findRequiredView(source, R.id.tv_pay_type, "field 'tvPayType'");
    target.tvPayType = finder.castView(view, R.id.tv_pay_type, "field 'tvPayType'");
    view = finder.findRequiredView(source, R.id.tv_merchant_number, "field 'tvMerchantNumber'");
    target.tvMerchantNumber = finder.castView(view, R.id.tv_merchant_number, "field 'tvMerchantNumber'");
    view = finder.findRequiredView(source, R.id.tv_pay_money, "field 'tvPayMoney'");
    target.tvPayMoney = finder.castView(view, R.id.tv_pay_money, "field 'tvPayMoney'");
    // A single lookup serves both the field and the listener. That is why the description mentions
    // both: a missing commit button is reported as both a missing field and a missing handler.
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btn_commit' and method 'onClick'");
    target.btn_commit = finder.castView(view, R.id.btn_commit, "field 'btn_commit'");
    // The debounce drops a quick second tap, so one press cannot open PaymentConfirmActivity
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // cancel_tv is also kept as a field because the activity toggles its visibility for pending
    // orders.
    view = finder.findRequiredView(source, R.id.cancel_tv, "field 'cancelTv' and method 'onClick'");
    target.cancelTv = finder.castView(view, R.id.cancel_tv, "field 'cancelTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_back is needed only for its click listener. It is not stored, so unbind has nothing to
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
    target.title = null;
    target.orderPay = null;
    target.orderTime = null;
    target.orderNo = null;
    target.tvOrderStatus = null;
    target.tvOrderStatusDes = null;
    target.ivPayType = null;
    target.tvPayType = null;
    target.tvMerchantNumber = null;
    target.tvPayMoney = null;
    target.btn_commit = null;
    target.cancelTv = null;
  }
}
