/*
 * Wires the payment-password screen's views into its activity. bind looks up each required view by
 * id from source and casts it into the matching field. It then attaches debounced click listeners
 * that send both the back and next buttons to the activity's onClick. unbind clears the four view
 * fields afterwards.
 */
package com.galberex.yikatong.activitys.Payment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galberex.yikatong.R;

public class UpdateBagPwdActivity$$ViewBinder<T extends UpdateBagPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.et_old_pwd, "field 'etOldPwd'");
    target.etOldPwd = finder.castView(view, R.id.et_old_pwd, "field 'etOldPwd'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.et_pwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.et_repwd, "field 'etRepwd'");
    target.etRepwd = finder.castView(view, R.id.et_repwd, "field 'etRepwd'");
    // The back and next views only get listeners and are never stored in fields, which is why
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_next, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are dropped here; the listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.etOldPwd = null;
    target.etPwd = null;
    target.etRepwd = null;
  }
}
