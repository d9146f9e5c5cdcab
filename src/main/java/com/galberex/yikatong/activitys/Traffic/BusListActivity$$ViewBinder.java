/*
 * Connects BusListActivity's annotated fields to views in its layout and detaches them again. bind
 * looks up each required view by id in source, casts it to the field's type and stores it on
 * target. It also gives the back view a debounced click listener that calls target.onClick().
 * unbind clears the same five fields so the activity no longer holds its views.
 */
package com.galberex.yikatong.activitys.Traffic;

import android.view.View;

import butterknife.ButterKnife;

import com.galberex.yikatong.R;

public class BusListActivity$$ViewBinder<T extends com.galberex.yikatong.activitys.Traffic.BusListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view found here serves both the tvBack field and the click handler, so the listener is
    // attached before view is reused for the next id.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.llBusResult, "field 'mBusResultLayout'");
    target.mBusResultLayout = finder.castView(view, R.id.llBusResult, "field 'mBusResultLayout'");
    view = finder.findRequiredView(source, R.id.lvBusResult, "field 'mBusResultList'");
    target.mBusResultList = finder.castView(view, R.id.lvBusResult, "field 'mBusResultList'");
  }

  @Override public void unbind(T target) {
    target.tvBack = null;
    target.tvRight = null;
    target.tvTitle = null;
    target.mBusResultLayout = null;
    target.mBusResultList = null;
  }
}
