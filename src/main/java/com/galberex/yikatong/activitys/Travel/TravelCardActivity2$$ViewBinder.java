/*
 * Binds TravelCardActivity2's fields to its layout. Each required id is looked up in source and
 * cast to its field's type, except view_indicator, which is stored as a plain View. unbind clears
 * all six fields. A missing id stops binding with an error that names the quoted field.
 */
package com.galberex.yikatong.activitys.Travel;

import android.view.View;

import butterknife.ButterKnife;

import com.galberex.yikatong.R;

public class TravelCardActivity2$$ViewBinder<T extends com.galberex.yikatong.activitys.Travel.TravelCardActivity2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_back, "field 'backTv'");
    target.backTv = finder.castView(view, R.id.tv_back, "field 'backTv'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_notUse, "field 'notUse'");
    target.notUse = finder.castView(view, R.id.tv_notUse, "field 'notUse'");
    view = finder.findRequiredView(source, R.id.tv_use, "field 'use'");
    target.use = finder.castView(view, R.id.tv_use, "field 'use'");
    view = finder.findRequiredView(source, R.id.view_indicator, "field 'view_indicator'");
    // No cast is needed here, because the field is declared as View, the type findRequiredView
    // already returns.
    target.view_indicator = view;
    view = finder.findRequiredView(source, R.id.view_pager_card, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager_card, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {
    target.backTv = null;
    target.title = null;
    target.notUse = null;
    target.use = null;
    target.view_indicator = null;
    target.viewPager = null;
  }
}
