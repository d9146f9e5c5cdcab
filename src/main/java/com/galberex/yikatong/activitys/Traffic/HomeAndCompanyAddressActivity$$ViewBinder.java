/*
 * Wires the address-picker activity's views. bind looks up six views by id and stores them in the
 * activity's fields. It also routes clicks on the my-location row, the clear icon and the back
 * button to the activity's single OnClick method. unbind nulls the same six fields. Each lookup
 * passes a description that ButterKnife uses to name the field in the error it raises when a
 * required view is missing.
 */
package com.galberex.yikatong.activitys.Traffic;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galberex.yikatong.R;

public class HomeAndCompanyAddressActivity$$ViewBinder<T extends HomeAndCompanyAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_my_location, "field 'llMyLocation' and method 'OnClick'");
    target.llMyLocation = finder.castView(view, R.id.ll_my_location, "field 'llMyLocation'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a quick
    // double tap reaches OnClick only once and cannot post the address or finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    target.tvMylocation = finder.castView(finder.<View>findRequiredView(source, R.id.txtMyLocation, "field 'tvMylocation'"), R.id.txtMyLocation, "field 'tvMylocation'");
    target.edtLocation = finder.castView(finder.<View>findRequiredView(source, R.id.edtLocation, "field 'edtLocation'"), R.id.edtLocation, "field 'edtLocation'");
    target.lvSearchedLocation = finder.castView(finder.<View>findRequiredView(source, R.id.lvSearchedLocation, "field 'lvSearchedLocation'"), R.id.lvSearchedLocation, "field 'lvSearchedLocation'");
    view = finder.findRequiredView(source, R.id.img_clear, "field 'ivClear' and method 'OnClick'");
    target.ivClear = finder.castView(view, R.id.img_clear, "field 'ivClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    target.llEmpty = finder.castView(finder.<View>findRequiredView(source, R.id.ll_empty, "field 'llEmpty'"), R.id.ll_empty, "field 'llEmpty'");
    // The back button only gets a listener and no field holds it, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.btnBack, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
  }

  /**
   * Clears exactly the six fields set in bind; the click listeners stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.llMyLocation = null;
    target.tvMylocation = null;
    target.edtLocation = null;
    target.lvSearchedLocation = null;
    target.ivClear = null;
    target.llEmpty = null;
  }
}
