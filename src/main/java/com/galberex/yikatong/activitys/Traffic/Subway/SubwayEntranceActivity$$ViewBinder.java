package com.galberex.yikatong.activitys.Traffic.Subway;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galberex.yikatong.R;

// Generated code from Butter Knife. Do not modify!
public class SubwayEntranceActivity$$ViewBinder<T extends com.galberex.yikatong.activitys.Traffic.Subway.SubwayEntranceActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view, including mapView, is required. A layout missing any of them fails when the screen
   * binds.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mapView, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.mapView, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.lv_bus_info, "field 'lvInfo'");
    target.lvInfo = finder.castView(view, R.id.lv_bus_info, "field 'lvInfo'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_back, "method 'OnClick'");
    // The listener debounces taps, so a double tap on back finishes the screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * The view fields are cleared, but the click listener set during bind is not removed.
   */
  @Override public void unbind(T target) {
    target.mapView = null;
    target.lvInfo = null;
    target.tvTitle = null;
  }
}
