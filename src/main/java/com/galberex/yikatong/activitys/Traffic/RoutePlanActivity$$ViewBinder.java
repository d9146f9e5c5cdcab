/*
 * Binds RoutePlanActivity's views. bind finds each required view in source, stores it in the
 * matching target field, and attaches click handlers that all forward to target.onClick. unbind
 * nulls those same fields so the views can be released.
 */
package com.galberex.yikatong.activitys.Traffic;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galberex.yikatong.R;

public class RoutePlanActivity$$ViewBinder<T extends RoutePlanActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from source, and the quoted description goes
    // into that error message.
    view = finder.findRequiredView(source, R.id.edtFromLocation, "field 'edtFromLocation' and method 'onClick'");
    target.edtFromLocation = finder.castView(view, R.id.edtFromLocation, "field 'edtFromLocation'");
    // DebouncingOnClickListener drops clicks that follow too closely, so a double tap opens only
    // one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edtToLocation, "field 'edtToLocation' and method 'onClick'");
    target.edtToLocation = finder.castView(view, R.id.edtToLocation, "field 'edtToLocation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_SearchRoute, "field 'btnSearchRoute' and method 'onClick'");
    target.btnSearchRoute = finder.castView(view, R.id.btn_SearchRoute, "field 'btnSearchRoute'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mapView, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.mapView, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
    // tv_back gets only a click handler and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the five bound fields are nulled; click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.edtFromLocation = null;
    target.edtToLocation = null;
    target.btnSearchRoute = null;
    target.mapView = null;
    target.title = null;
  }
}
