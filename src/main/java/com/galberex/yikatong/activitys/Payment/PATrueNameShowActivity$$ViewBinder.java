/*
 * Binds the real-name screen's views and back-button click for ButterKnife. bind looks up each
 * view by id in the source, casts it and stores it in the target's fields, then gives the back
 * view a debouncing listener that calls returnLeft. unbind clears the four view fields so the
 * target stops holding them.
 */
package com.galberex.yikatong.activitys.Payment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galberex.yikatong.R;

public class PATrueNameShowActivity$$ViewBinder<T extends PATrueNameShowActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the target field, so a layout lacking this id makes binding
    // fail with a message naming it.
    view = finder.findRequiredView(source, R.id.tv_true_name, "field 'tvTrueName'");
    target.tvTrueName = finder.castView(view, R.id.tv_true_name, "field 'tvTrueName'");
    view = finder.findRequiredView(source, R.id.tv_id_num, "field 'tvIdNum'");
    target.tvIdNum = finder.castView(view, R.id.tv_id_num, "field 'tvIdNum'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_true_name_status, "field 'tv_true_name_status'");
    target.tv_true_name_status = finder.castView(view, R.id.tv_true_name_status, "field 'tv_true_name_status'");
    // The back view is looked up only to attach the click handler and is never stored, so unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_back, "method 'returnLeft'");
    // The debouncing listener drops a repeated tap that arrives in quick succession, so returnLeft
    // is not triggered twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.returnLeft(clicked);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvTrueName = null;
    target.tvIdNum = null;
    target.tvTitle = null;
    target.tv_true_name_status = null;
  }
}
