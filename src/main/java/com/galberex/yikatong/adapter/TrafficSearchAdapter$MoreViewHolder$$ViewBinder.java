/*
 * Fills and clears the `txtName` field of `TrafficSearchAdapter.MoreViewHolder` for ButterKnife.
 * `bind` finds `R.id.txt_name` in the source, which must exist, and casts it to `TextView`;
 * `unbind` sets the field back to null.
 */
package com.galberex.yikatong.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galberex.yikatong.R;

public class TrafficSearchAdapter$MoreViewHolder$$ViewBinder<T extends TrafficSearchAdapter.MoreViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.txt_name, "field 'txtName'");
    target.txtName = (TextView) finder.castView(view, R.id.txt_name, "field 'txtName'");
  }

  @Override public void unbind(T target) {
    target.txtName = null;
  }
}
