/*
 * Binds and releases the nine views of an OrderAdapter.ViewHolder. bind looks up each id in the
 * row view and stores it in the matching holder field. unbind sets those same fields back to null.
 * ButterKnife.bind on the holder goes through this class, so every id listed here must exist in
 * the row layout.
 */
package com.galberex.yikatong.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galberex.yikatong.R;
import com.galberex.yikatong.view.RoundRecImageView;

public class OrderAdapter$ViewHolder$$ViewBinder<T extends OrderAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not found, and the quoted field text names the field
    // in that error. castView then casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.buy_num, "field 'buyNum'");
    target.buyNum = finder.castView(view, R.id.buy_num, "field 'buyNum'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'name'");
    target.name = finder.castView(view, R.id.tv_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.buy_state, "field 'state'");
    target.state = finder.castView(view, R.id.buy_state, "field 'state'");
    view = finder.findRequiredView(source, R.id.tv_payTotal, "field 'payTotal'");
    target.payTotal = finder.castView(view, R.id.tv_payTotal, "field 'payTotal'");
    view = finder.findRequiredView(source, R.id.iv_trapImg, "field 'trapImg'");
    target.trapImg = finder.castView(view, R.id.iv_trapImg, "field 'trapImg'");
    view = finder.findRequiredView(source, R.id.cancel_tv, "field 'cancel'");
    target.cancel = finder.castView(view, R.id.cancel_tv, "field 'cancel'");
    view = finder.findRequiredView(source, R.id.sure_tv, "field 'sure'");
    target.sure = finder.castView(view, R.id.sure_tv, "field 'sure'");
    view = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    // divider is declared as a plain View, so no cast is needed.
    target.divider = view;
    view = finder.findRequiredView(source, R.id.ll_button, "field 'llButton'");
    target.llButton = finder.castView(view, R.id.ll_button, "field 'llButton'");
  }

  /**
   * Clears the same nine fields that bind filled, so the holder stops holding the row's views.
   */
  @Override public void unbind(T target) {
    target.buyNum = null;
    target.name = null;
    target.state = null;
    target.payTotal = null;
    target.trapImg = null;
    target.cancel = null;
    target.sure = null;
    target.divider = null;
    target.llButton = null;
  }
}
