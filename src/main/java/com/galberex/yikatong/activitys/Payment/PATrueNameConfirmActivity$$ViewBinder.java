/*
 * Wires the real-name confirmation screen's views to the activity's fields and click handlers.
 * bind looks up each required view in source by resource id and casts it into the matching target
 * field. It also attaches debounced click listeners that forward to the activity's bankSelect,
 * getCode, bind and returnLeft methods. unbind nulls the nine view fields. bind must run before
 * any of those fields are read.
 */
package com.galberex.yikatong.activitys.Payment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galberex.yikatong.R;

public class PATrueNameConfirmActivity$$ViewBinder<T extends PATrueNameConfirmActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description text when the id is absent from source, so
    // a layout missing any of these ids fails here at bind time rather than later with a null
    // field.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.et_true_name, "field 'etTrueName'");
    target.etTrueName = finder.castView(view, R.id.et_true_name, "field 'etTrueName'");
    view = finder.findRequiredView(source, R.id.et_idtype, "field 'tvIdType'");
    target.tvIdType = finder.castView(view, R.id.et_idtype, "field 'tvIdType'");
    view = finder.findRequiredView(source, R.id.et_idcode, "field 'tvIdCode'");
    target.tvIdCode = finder.castView(view, R.id.et_idcode, "field 'tvIdCode'");
    // The same view both fills tvBankName and gets a click listener, so tapping the bank-name
    // field opens bankSelect.
    view = finder.findRequiredView(source, R.id.et_bankname, "field 'tvBankName' and method 'bankSelect'");
    target.tvBankName = finder.castView(view, R.id.et_bankname, "field 'tvBankName'");
    // DebouncingOnClickListener ignores a click that follows too quickly after one already
    // handled, so one double tap does not run the handler twice.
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
    // bt_bind and tv_back get only a listener and no field, so unbind has nothing to clear for
    // them.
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
   * Only the fields are cleared here; the listeners set in bind are left on their views.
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
