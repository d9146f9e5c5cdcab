/*
 * Wires the add-card screen's views and taps to the activity: bind looks up each required view in
 * source through the finder, casts it into the target's field, and for tappable views attaches a
 * debouncing listener that forwards to the matching target method. unbind later clears the fields
 * that bind filled. bind must run before the target touches any of these fields.
 */
package com.galberex.yikatong.activitys.Payment.BankCardManager;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galberex.yikatong.R;

/**
 * Generic over the activity type so one binder can serve AddBankCardActivity or a subclass of it.
 */
public class AddBankCardActivity$$ViewBinder<T extends com.galberex.yikatong.activitys.Payment.BankCardManager.AddBankCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception when the id is absent from source; the quoted text
    // names the field or method in that error.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.et_true_name, "field 'etTrueName'");
    target.etTrueName = finder.castView(view, R.id.et_true_name, "field 'etTrueName'");
    view = finder.findRequiredView(source, R.id.et_idtype, "field 'tvIdType'");
    target.tvIdType = finder.castView(view, R.id.et_idtype, "field 'tvIdType'");
    view = finder.findRequiredView(source, R.id.et_idcode, "field 'tvIdCode'");
    target.tvIdCode = finder.castView(view, R.id.et_idcode, "field 'tvIdCode'");
    // The bank-name view is both a stored field and a click target, so it is cast into tvBankName
    // and also gets a listener.
    view = finder.findRequiredView(source, R.id.et_bankname, "field 'tvBankName' and method 'bankSelect'");
    target.tvBankName = finder.castView(view, R.id.et_bankname, "field 'tvBankName'");
    // DebouncingOnClickListener ignores a click that arrives right after one it has just handled,
    // so a quick double tap opens only one bank dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bankSelect(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_banknumber, "field 'tvBankNumber'");
    target.tvBankNumber = finder.castView(view, R.id.et_banknumber, "field 'tvBankNumber'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.et_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'tvCode'");
    target.tvCode = finder.castView(view, R.id.et_code, "field 'tvCode'");
    view = finder.findRequiredView(source, R.id.bt_code, "field 'btCode' and method 'getCode'");
    target.btCode = finder.castView(view, R.id.bt_code, "field 'btCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode(p0);
      }
    });
    // The bind and back views are only click targets and are stored in no field, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.bt_bind, "method 'bind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bind(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_back, "method 'returnLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.returnLeft(p0);
      }
    });
  }

  /**
   * Nulls exactly the nine fields set in bind; the click listeners stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.etTrueName = null;
    target.tvIdType = null;
    target.tvIdCode = null;
    target.tvBankName = null;
    target.tvBankNumber = null;
    target.tvPhone = null;
    target.tvCode = null;
    target.btCode = null;
  }
}
