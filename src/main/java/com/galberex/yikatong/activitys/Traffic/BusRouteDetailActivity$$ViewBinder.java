/*
 * Binds BusRouteDetailActivity's back, title, segment list and map view fields to their layout
 * ids, and nulls all four on unbind. The back view is also the click target. After it is cast into
 * its field, a debounced listener on the same view calls target.onClick().
 */
package com.galberex.yikatong.activitys.Traffic;

import android.view.View;

import butterknife.ButterKnife;

import com.galberex.yikatong.R;

public class BusRouteDetailActivity$$ViewBinder<T extends com.galberex.yikatong.activitys.Traffic.BusRouteDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.lvBusSegmentList, "field 'lvBusSegmentList'");
    target.lvBusSegmentList = finder.castView(view, R.id.lvBusSegmentList, "field 'lvBusSegmentList'");
    // route_map feeds the mapView field. The activity calls mapView.onCreate right after binding,
    // so this lookup has to succeed first.
    view = finder.findRequiredView(source, R.id.route_map, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.route_map, "field 'mapView'");
  }

  @Override public void unbind(T target) {
    target.back = null;
    target.title = null;
    target.lvBusSegmentList = null;
    target.mapView = null;
  }
}
