/*
 * Finds the activity's list, swipe layout and title views by id, casts each to its field's type
 * and stores it on the target. The back view is not stored; it only gets a debouncing click
 * listener that calls returnLeft on the target. Unbind nulls the three fields.
 */
package com.galberex.yikatong.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.galberex.yikatong.R;

public class BillWalletActivity$$ViewBinder<T extends com.galberex.yikatong.activitys.BillWalletActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'recView'");
    target.recView = finder.castView(view, R.id.swipe_target, "field 'recView'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
    // The back view is used only to attach this listener and is not kept in a field.
    view = finder.findRequiredView(source, R.id.tv_back, "method 'returnLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View clickedView
      ) {
        target.returnLeft(clickedView);
      }
    });
  }

  /**
   * The click listener on the back view is not removed here, only the field references.
   */
  @Override public void unbind(T target) {
    target.recView = null;
    target.swipeToLoadLayout = null;
    target.title = null;
  }
}
