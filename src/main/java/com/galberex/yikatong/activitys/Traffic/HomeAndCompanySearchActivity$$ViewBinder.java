/*
 * Looks up the six views of the bus-route search screen by id and stores them in the activity's
 * fields; unbind sets the same fields back to null. No click listeners are attached here. The back
 * and search actions rely on the listeners the activity sets in its own initEvent.
 */
package com.galberex.yikatong.activitys.Traffic;

import android.view.View;

import butterknife.ButterKnife;

import com.galberex.yikatong.R;

public class HomeAndCompanySearchActivity$$ViewBinder<T extends HomeAndCompanySearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.ivBack = finder.castView(finder.<View>findRequiredView(source, R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'");
    target.tvSearch = finder.castView(finder.<View>findRequiredView(source, R.id.tv_search, "field 'tvSearch'"), R.id.tv_search, "field 'tvSearch'");
    target.etDestination = finder.castView(finder.<View>findRequiredView(source, R.id.et_destination, "field 'etDestination'"), R.id.et_destination, "field 'etDestination'");
    target.mBusResultList = finder.castView(finder.<View>findRequiredView(source, R.id.lvBusResult, "field 'mBusResultList'"), R.id.lvBusResult, "field 'mBusResultList'");
    target.etMyLocation = finder.castView(finder.<View>findRequiredView(source, R.id.et_my_location, "field 'etMyLocation'"), R.id.et_my_location, "field 'etMyLocation'");
    target.llEmpty = finder.castView(finder.<View>findRequiredView(source, R.id.ll_empty, "field 'llEmpty'"), R.id.ll_empty, "field 'llEmpty'");
  }

  /**
   * Clears only the six references; the views and any listeners the activity set on them stay as
   * they are.
   */
  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvSearch = null;
    target.etDestination = null;
    target.mBusResultList = null;
    target.etMyLocation = null;
    target.llEmpty = null;
  }
}
