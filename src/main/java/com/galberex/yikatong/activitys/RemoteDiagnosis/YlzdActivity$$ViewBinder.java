/*
 * Binds YlzdActivity's title, list, swipe layout and empty view by id, then routes back-button
 * clicks to the activity's OnClick. unbind clears those four fields.
 */
package com.galberex.yikatong.activitys.RemoteDiagnosis;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galberex.yikatong.R;

public class YlzdActivity$$ViewBinder<T extends com.galberex.yikatong.activitys.RemoteDiagnosis.YlzdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.lv_ylzd_list, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv_ylzd_list, "field 'lv'");
    // The cast requires this id to be a SwipeToLoadLayout in the layout.
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
    // Only the back view gets a listener here, because the activity registers list item clicks
    // itself.
    view = finder.findRequiredView(source, R.id.tv_back, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.lv = null;
    target.swipeToLoadLayout = null;
    target.llEmpty = null;
  }
}
