/*
 * Connects the classify screen's views to a ClassifyFragment. bind looks up each required view by
 * id in the source and casts it into the target's field. It also sends clicks on the checkbox and
 * the finish label to target.onClick through debouncing listeners. unbind sets the four view
 * fields back to null.
 */
package com.galberex.yikatong.activitys.Home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galberex.yikatong.R;

public class ClassifyFragment$$ViewBinder<T extends ClassifyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_classify, "field 'lvClassify'");
    target.lvClassify = finder.castView(view, R.id.lv_classify, "field 'lvClassify'");
    view = finder.findRequiredView(source, R.id.tv_classify_name, "field 'tv_classify_name'");
    target.tv_classify_name = finder.castView(view, R.id.tv_classify_name, "field 'tv_classify_name'");
    view = finder.findRequiredView(source, R.id.auth_status, "field 'auth_status'");
    target.auth_status = finder.castView(view, R.id.auth_status, "field 'auth_status'");
    // The checkbox gets both a field and a click listener, so its description names both for the
    // error a missing view raises.
    view = finder.findRequiredView(source, R.id.cb_push, "field 'cbPush' and method 'onClick'");
    target.cbPush = finder.castView(view, R.id.cb_push, "field 'cbPush'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The finish label only gets a click listener and no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.tv_role_finish, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.lvClassify = null;
    target.tv_classify_name = null;
    target.auth_status = null;
    target.cbPush = null;
  }
}
