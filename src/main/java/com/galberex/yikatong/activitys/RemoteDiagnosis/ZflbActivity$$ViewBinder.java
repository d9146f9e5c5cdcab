/*
 * Connects a ZflbActivity to its layout once setContentView has run. bind looks up four required
 * views by id, casts each into the matching activity field, and gives the back view a debounced
 * listener that calls the activity's OnClick. unbind nulls those four fields so the activity stops
 * holding the view tree.
 */
package com.galberex.yikatong.activitys.RemoteDiagnosis;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galberex.yikatong.R;

public class ZflbActivity$$ViewBinder<T extends ZflbActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.lv_ylzd_list, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv_ylzd_list, "field 'lv'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
    // The back view gets no field; only its clicks are routed to the activity.
    view = finder.findRequiredView(source, R.id.tv_back, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared, and the back view keeps its listener.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.lv = null;
    target.swipeToLoadLayout = null;
    target.llEmpty = null;
  }
}
