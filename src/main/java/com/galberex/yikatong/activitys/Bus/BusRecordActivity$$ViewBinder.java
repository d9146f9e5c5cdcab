/*
 * Fills BusRecordActivity's list, refresh layout, empty view and title fields by looking up each
 * view by ID and casting it to the field's type. It also gives the back view a debounced click
 * listener that calls returnLeft. unbind nulls the four fields so the activity drops its view
 * references.
 */
package com.galberex.yikatong.activitys.Bus;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.galberex.yikatong.R;

public class BusRecordActivity$$ViewBinder<T extends BusRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws when the ID is absent from the layout, and the quoted text names the
    // field in that error.
    target.swipeListView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.swipe_target, "field 'swipeListView'"), R.id.swipe_target, "field 'swipeListView'");
    target.swipeToLoadLayout = (SwipeToLoadLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.llEmpty = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'"), R.id.ll_empty, "field 'llEmpty'");
    target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    View view;
    // The back view isn't stored in a field, so only its click listener is set.
    view = (View) finder.findRequiredView(source, R.id.tv_back, "method 'returnLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.returnLeft(clicked);
        
      }
    });
  }

  /**
   * Only the fields are cleared, and the back view keeps its click listener.
   */
  @Override public void unbind(T target) {
    target.swipeListView = null;
    target.swipeToLoadLayout = null;
    target.llEmpty = null;
    target.tvTitle = null;
  }
}
