/*
 * Binds TravelProFragment's list field and contact-button field to views in its inflated layout,
 * and fails if either id is missing. unbind sets both fields back to null so the fragment stops
 * holding those views.
 */
package com.galberex.yikatong.activitys;

import android.view.View;

import butterknife.ButterKnife;

import com.galberex.yikatong.R;

public class TravelProFragment$$ViewBinder<T extends TravelProFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.help_lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.help_lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.kefu_btn, "field 'kefuBtn'");
    target.kefuBtn = finder.castView(view, R.id.kefu_btn, "field 'kefuBtn'");
  }

  @Override
  public void unbind(T target) {
    target.lv = null;
    target.kefuBtn = null;
  }
}
