/*
 * Connects SearchRouteActivity's annotated fields and click handler to the views of its inflated
 * layout through ButterKnife. bind() looks up each required view in source and casts it into the
 * matching field on target. The same debounced listener, which forwards to target.onClick, goes on
 * four views: txtMyLocation, img_clear, btnBack and txtOpenMap. btnBack and txtOpenMap get only
 * the listener and no field. unbind() sets the fields back to null.
 */
package com.galberex.yikatong.activitys.Traffic;

import android.view.View;

import com.galberex.yikatong.R;

public class SearchRouteActivity$$ViewBinder<T extends com.galberex.yikatong.activitys.Traffic.SearchRouteActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the field and the listener. The description string names both uses
    // for the error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.txtMyLocation, "field 'txtMyLocation' and method 'onClick'");
    target.txtMyLocation = finder.castView(view, R.id.txtMyLocation, "field 'txtMyLocation'");
    // DebouncingOnClickListener drops clicks that follow too closely, so a double tap cannot call
    // onClick twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    target.edtLocation = finder.castView(finder.findRequiredView(source, R.id.edtLocation, "field 'edtLocation'"), R.id.edtLocation, "field 'edtLocation'");
    target.lvSearchedLocation = finder.castView(finder.findRequiredView(source, R.id.lvSearchedLocation, "field 'lvSearchedLocation'"), R.id.lvSearchedLocation, "field 'lvSearchedLocation'");
    view = finder.findRequiredView(source, R.id.img_clear, "field 'ivClear' and method 'onClick'");
    target.ivClear = finder.castView(view, R.id.img_clear, "field 'ivClear'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    target.layoutInit = finder.castView(finder.findRequiredView(source, R.id.layout_init, "field 'layoutInit'"), R.id.layout_init, "field 'layoutInit'");
    target.layoutHistory = finder.castView(finder.findRequiredView(source, R.id.layout_history, "field 'layoutHistory'"), R.id.layout_history, "field 'layoutHistory'");
    target.listRouteHistory = finder.castView(finder.findRequiredView(source, R.id.list_route_history, "field 'listRouteHistory'"), R.id.list_route_history, "field 'listRouteHistory'");
    target.layoutResult = finder.castView(finder.findRequiredView(source, R.id.layout_result, "field 'layoutResult'"), R.id.layout_result, "field 'layoutResult'");
    // btnBack has no field on the activity, so the view is only looked up to attach the click
    // handler.
    view = finder.findRequiredView(source, R.id.btnBack, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.txtOpenMap, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
  }

  /**
   * Only the fields are cleared. The click listeners stay on the views and keep a reference to
   * target.
   */
  @Override public void unbind(T target) {
    target.txtMyLocation = null;
    target.edtLocation = null;
    target.lvSearchedLocation = null;
    target.ivClear = null;
    target.layoutInit = null;
    target.layoutHistory = null;
    target.listRouteHistory = null;
    target.layoutResult = null;
  }
}
