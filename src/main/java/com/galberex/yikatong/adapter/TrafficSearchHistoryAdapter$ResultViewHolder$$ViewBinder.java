/*
 * Fills and clears `TrafficSearchHistoryAdapter.ResultViewHolder` for ButterKnife. `bind` requires
 * `img_type` and `txt_name` in the source view and casts them to `ImageView` and `TextView`.
 * `unbind` nulls both fields again.
 */
package com.galberex.yikatong.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galberex.yikatong.R;

public class TrafficSearchHistoryAdapter$ResultViewHolder$$ViewBinder<T extends TrafficSearchHistoryAdapter.ResultViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.img_type, "field 'imgType'");
    target.imgType = (ImageView) finder.castView(view, R.id.img_type, "field 'imgType'");
    view = (View) finder.findRequiredView(source, R.id.txt_name, "field 'txtName'");
    target.txtName = (TextView) finder.castView(view, R.id.txt_name, "field 'txtName'");
  }

  @Override public void unbind(T target) {
    target.imgType = null;
    target.txtName = null;
  }
}
