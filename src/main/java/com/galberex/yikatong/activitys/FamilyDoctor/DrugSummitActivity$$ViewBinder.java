/*
 * Binds the activity's tv_back and tv_title views to its backTv and title fields, and clears both
 * fields on unbind.
 */
package com.galberex.yikatong.activitys.FamilyDoctor;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galberex.yikatong.R;

public class DrugSummitActivity$$ViewBinder<T extends com.galberex.yikatong.activitys.FamilyDoctor.DrugSummitActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if the id is absent, and castView then
    // checks that the view is a TextView.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'backTv'");
    target.backTv = (TextView) finder.castView(view, R.id.tv_back, "field 'backTv'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.tv_title, "field 'title'");
  }

  @Override
  public void unbind(T target) {
    target.backTv = null;
    target.title = null;
  }
}
