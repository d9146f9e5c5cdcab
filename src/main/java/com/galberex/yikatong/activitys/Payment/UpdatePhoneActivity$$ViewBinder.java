/*
 * Wires the phone-change screen's views into UpdatePhoneActivity. bind finds each required view by
 * id and casts it into its field. It attaches debounced listeners that send the code button to
 * getCode and the confirm and back views to onClick. unbind nulls the six stored fields.
 */
package com.galberex.yikatong.activitys.Payment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galberex.yikatong.R;

public class UpdatePhoneActivity$$ViewBinder<T extends UpdatePhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.et_re_phone, "field 'et_re_phone'");
    target.et_re_phone = finder.castView(view, R.id.et_re_phone, "field 'et_re_phone'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'et_code'");
    target.et_code = finder.castView(view, R.id.et_code, "field 'et_code'");
    // bt_code is both stored in btCode and given a listener. The activity's countdown timer later
    // writes to btCode, so this field must be set before any code request succeeds.
    view = finder.findRequiredView(source, R.id.bt_code, "field 'btCode' and method 'getCode'");
    target.btCode = finder.castView(view, R.id.bt_code, "field 'btCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.getCode(p0);
      }
    });
    // btn_confirm is stored as a field but, like tv_back, is routed to onClick, which tells the
    // two apart by view id.
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // tv_back gets only a listener and has no field, so unbind does not touch it.
    view = finder.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.et_phone = null;
    target.et_re_phone = null;
    target.et_code = null;
    target.btCode = null;
    target.btnConfirm = null;
  }
}
