/*
 * Binds the eight TextView fields of ZflbAdapter.ViewHolder to views in the row passed from
 * ZflbAdapter, and later clears them. The holder's constructor calls ButterKnife.bind, which runs
 * bind here. Each id is looked up as required and cast to the field's type, and unbind nulls the
 * same eight fields.
 */
package com.galberex.yikatong.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galberex.yikatong.R;

public class ZflbAdapter$ViewHolder$$ViewBinder<T extends ZflbAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.jch, "field 'jch'");
    target.jch = finder.castView(view, R.id.jch, "field 'jch'");
    view = finder.findRequiredView(source, R.id.zfzt, "field 'zfzt'");
    target.zfzt = finder.castView(view, R.id.zfzt, "field 'zfzt'");
    view = finder.findRequiredView(source, R.id.hzmc, "field 'hzmc'");
    target.hzmc = finder.castView(view, R.id.hzmc, "field 'hzmc'");
    view = finder.findRequiredView(source, R.id.hzxb, "field 'hzxb'");
    target.hzxb = finder.castView(view, R.id.hzxb, "field 'hzxb'");
    view = finder.findRequiredView(source, R.id.jcms, "field 'jcms'");
    target.jcms = finder.castView(view, R.id.jcms, "field 'jcms'");
    view = finder.findRequiredView(source, R.id.hznl, "field 'hznl'");
    target.hznl = finder.castView(view, R.id.hznl, "field 'hznl'");
    view = finder.findRequiredView(source, R.id.sqys, "field 'sqys'");
    target.sqys = finder.castView(view, R.id.sqys, "field 'sqys'");
    // jcfy is the one id here that the Ylzder binder does not use. A row missing it makes
    // findRequiredView throw, naming the field.
    view = finder.findRequiredView(source, R.id.jcfy, "field 'jcfy'");
    target.jcfy = finder.castView(view, R.id.jcfy, "field 'jcfy'");
  }

  /**
   * Leaves the holder with no references to the row's views.
   */
  @Override public void unbind(T target) {
    target.jch = null;
    target.zfzt = null;
    target.hzmc = null;
    target.hzxb = null;
    target.jcms = null;
    target.hznl = null;
    target.sqys = null;
    target.jcfy = null;
  }
}
