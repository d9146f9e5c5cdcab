/*
 * Binds BusRouteActivity's five view fields to their layout ids and clears them on unbind. bind
 * finds each required view in source, casts it and assigns it to target. The back button has no
 * field, so it is only looked up to attach a debounced listener that calls target.onClick().
 */
package com.galberex.yikatong.activitys.Traffic;

import android.view.View;

import butterknife.ButterKnife;

import com.galberex.yikatong.R;

public class BusRouteActivity$$ViewBinder<T extends com.galberex.yikatong.activitys.Traffic.BusRouteActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtFromLocation, "field 'txtFromLocation'");
    target.txtFromLocation = finder.castView(view, R.id.txtFromLocation, "field 'txtFromLocation'");
    view = finder.findRequiredView(source, R.id.txtToLocation, "field 'txtToLocation'");
    target.txtToLocation = finder.castView(view, R.id.txtToLocation, "field 'txtToLocation'");
    view = finder.findRequiredView(source, R.id.llBusResult, "field 'mBusResultLayout'");
    target.mBusResultLayout = finder.castView(view, R.id.llBusResult, "field 'mBusResultLayout'");
    view = finder.findRequiredView(source, R.id.lvBusResult, "field 'mBusResultList'");
    target.mBusResultList = finder.castView(view, R.id.lvBusResult, "field 'mBusResultList'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
    // btnBack is still looked up as a required view, so binding needs it in the layout even though
    // no field keeps it.
    view = finder.findRequiredView(source, R.id.btnBack, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick();
      }
    });
  }

  /**
   * Only the five fields are cleared; the listener remains set on the btnBack view itself.
   */
  @Override public void unbind(T target) {
    target.txtFromLocation = null;
    target.txtToLocation = null;
    target.mBusResultLayout = null;
    target.mBusResultList = null;
    target.llEmpty = null;
  }
}
