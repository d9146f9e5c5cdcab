/*
 * Finds the fragment's list, swipe layout and empty-state views by id in the given source, casts
 * each to its field's type and stores it on the target; unbind sets all three fields back to null.
 * The quoted text names the field in the error raised when a required view is absent.
 */
package com.galberex.yikatong.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.galberex.yikatong.R;

public class BillConsumeFragment$$ViewBinder<T extends com.galberex.yikatong.activitys.BillConsumeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'recView'");
    target.recView = finder.castView(view, R.id.swipe_target, "field 'recView'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
  }

  /**
   * Only the fields are cleared; the views themselves are left as they are.
   */
  @Override public void unbind(T target) {
    target.recView = null;
    target.swipeToLoadLayout = null;
    target.llEmpty = null;
  }
}
