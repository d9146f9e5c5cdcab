/*
 * Fills and clears the `txtName` field of `TrafficSearchAdapter.TitleViewHolder` for ButterKnife.
 * `bind` requires `R.id.txt_name` to be present and casts it to `TextView`; `unbind` resets the
 * field to null.
 */
package com.galberex.yikatong.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galberex.yikatong.R;

public class TrafficSearchAdapter$TitleViewHolder$$ViewBinder<T extends TrafficSearchAdapter.TitleViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.txt_name, "field 'txtName'");
    target.txtName = (TextView) finder.castView(view, R.id.txt_name, "field 'txtName'");
  }

  @Override public void unbind(T target) {
    target.txtName = null;
  }
}
