/*
 * Binds the wallet record screen's list, swipe layout, empty placeholder and title into the
 * target's fields. It also sends debounced back clicks to the target's onClick. unbind clears the
 * four fields.
 */
package com.galberex.yikatong.activitys.Payment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galberex.yikatong.R;

public class MoneyRecordActivity$$ViewBinder<T extends MoneyRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The field name swipeTarget is bound to the id list_view; the field names do not always match
    // the ids.
    view = finder.findRequiredView(source, R.id.list_view, "field 'swipeTarget'");
    target.swipeTarget = finder.castView(view, R.id.list_view, "field 'swipeTarget'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
    // tv_back only gets a listener and no field holds it.
    view = finder.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * The back listener is not removed here; only the fields are cleared.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
    target.llEmpty = null;
  }
}
