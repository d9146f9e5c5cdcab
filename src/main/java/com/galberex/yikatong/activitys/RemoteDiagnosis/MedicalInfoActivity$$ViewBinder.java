/*
 * Wires MedicalInfoActivity's detail views and click handlers. bind looks up each required view by
 * id in the source, casts it to the field's type and stores it on the target. It then attaches
 * debounced click listeners to the back and ckyx views, and both forward to the activity's
 * OnClick. bind must run before the activity touches any of these fields. unbind later nulls the
 * same fields but leaves the listeners on the views.
 */
package com.galberex.yikatong.activitys.RemoteDiagnosis;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galberex.yikatong.R;

public class MedicalInfoActivity$$ViewBinder<T extends com.galberex.yikatong.activitys.RemoteDiagnosis.MedicalInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the inflated layout, and the description
    // string names the field in that error.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    // castView is generic and casts to the field's declared type, TextView here, so a layout that
    // used another view class for this id fails at this cast.
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.jczj, "field 'jczj'");
    target.jczj = finder.castView(view, R.id.jczj, "field 'jczj'");
    view = finder.findRequiredView(source, R.id.hzmc, "field 'hzmc'");
    target.hzmc = finder.castView(view, R.id.hzmc, "field 'hzmc'");
    view = finder.findRequiredView(source, R.id.sex, "field 'sex'");
    target.sex = finder.castView(view, R.id.sex, "field 'sex'");
    view = finder.findRequiredView(source, R.id.age, "field 'age'");
    target.age = finder.castView(view, R.id.age, "field 'age'");
    view = finder.findRequiredView(source, R.id.nldy, "field 'nldy'");
    target.nldy = finder.castView(view, R.id.nldy, "field 'nldy'");
    view = finder.findRequiredView(source, R.id.hzsjh, "field 'hzsjh'");
    target.hzsjh = finder.castView(view, R.id.hzsjh, "field 'hzsjh'");
    view = finder.findRequiredView(source, R.id.idcard, "field 'idcard'");
    target.idcard = finder.castView(view, R.id.idcard, "field 'idcard'");
    view = finder.findRequiredView(source, R.id.qqks, "field 'qqks'");
    target.qqks = finder.castView(view, R.id.qqks, "field 'qqks'");
    view = finder.findRequiredView(source, R.id.jch, "field 'jch'");
    target.jch = finder.castView(view, R.id.jch, "field 'jch'");
    view = finder.findRequiredView(source, R.id.jcsb, "field 'jcsb'");
    target.jcsb = finder.castView(view, R.id.jcsb, "field 'jcsb'");
    view = finder.findRequiredView(source, R.id.jcms, "field 'jcms'");
    target.jcms = finder.castView(view, R.id.jcms, "field 'jcms'");
    view = finder.findRequiredView(source, R.id.jczt, "field 'jczt'");
    target.jczt = finder.castView(view, R.id.jczt, "field 'jczt'");
    view = finder.findRequiredView(source, R.id.sqsj, "field 'sqsj'");
    target.sqsj = finder.castView(view, R.id.sqsj, "field 'sqsj'");
    view = finder.findRequiredView(source, R.id.mzh, "field 'mzh'");
    target.mzh = finder.castView(view, R.id.mzh, "field 'mzh'");
    view = finder.findRequiredView(source, R.id.zyh, "field 'zyh'");
    target.zyh = finder.castView(view, R.id.zyh, "field 'zyh'");
    view = finder.findRequiredView(source, R.id.sqys, "field 'sqys'");
    target.sqys = finder.castView(view, R.id.sqys, "field 'sqys'");
    view = finder.findRequiredView(source, R.id.zfje, "field 'zfje'");
    target.zfje = finder.castView(view, R.id.zfje, "field 'zfje'");
    // The back and ckyx views have no fields and are looked up only to attach listeners.
    view = finder.findRequiredView(source, R.id.tv_back, "method 'OnClick'");
    // DebouncingOnClickListener ignores a click that arrives too soon after one it has just
    // handled, so a quick double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        // The clicked view is passed through, so OnClick tells the two views apart by id.
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ckyx, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears all 18 fields that bind assigned, so the activity no longer references its views; the
    // two click listeners are not removed.
    target.tvTitle = null;
    target.jczj = null;
    target.hzmc = null;
    target.sex = null;
    target.age = null;
    target.nldy = null;
    target.hzsjh = null;
    target.idcard = null;
    target.qqks = null;
    target.jch = null;
    target.jcsb = null;
    target.jcms = null;
    target.jczt = null;
    target.sqsj = null;
    target.mzh = null;
    target.zyh = null;
    target.sqys = null;
    target.zfje = null;
  }
}
