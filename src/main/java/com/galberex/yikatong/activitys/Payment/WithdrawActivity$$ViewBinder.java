/*
 * Binds WithdrawActivity's views into its fields and click handlers through ButterKnife. bind
 * looks up each required view by id in source, casts it into the matching field on target, and
 * gives clickable views a DebouncingOnClickListener that forwards to the target's onClick or
 * getCode. unbind clears the fields again. bind has to run after the layout is inflated, because
 * findRequiredView throws when an id is absent.
 */
package com.galberex.yikatong.activitys.Payment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galberex.yikatong.R;

public class WithdrawActivity$$ViewBinder<T extends com.galberex.yikatong.activitys.Payment.WithdrawActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The single view variable is reused for every lookup, so each listener goes on the view that
    // was found just before it.
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.et_money, "field 'etMoney'");
    target.etMoney = finder.castView(view, R.id.et_money, "field 'etMoney'");
    // The description names both the field and the method, so that a missing view's error message
    // says what depends on it.
    view = finder.findRequiredView(source, R.id.tv_bank_card, "field 'tvBankCard' and method 'onClick'");
    target.tvBankCard = finder.castView(view, R.id.tv_bank_card, "field 'tvBankCard'");
    // The debouncing listener drops a further click that arrives before the previous one has been
    // dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_code, "field 'tvCode'");
    target.tvCode = finder.castView(view, R.id.et_code, "field 'tvCode'");
    // bt_code is the only view here that forwards to getCode instead of onClick.
    view = finder.findRequiredView(source, R.id.bt_code, "field 'btCode' and method 'getCode'");
    target.btCode = finder.castView(view, R.id.bt_code, "field 'btCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_back gets a listener but no field, so unbind has nothing to clear for it.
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
    target.tvTitle = null;
    target.etMoney = null;
    target.tvBankCard = null;
    target.tvCode = null;
    target.btCode = null;
    target.tvRight = null;
    target.btnConfirm = null;
  }
}
