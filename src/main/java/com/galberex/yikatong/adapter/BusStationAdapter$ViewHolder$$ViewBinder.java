/*
 * Fills the four view fields of BusStationAdapter.ViewHolder from a row view, and clears them
 * again. bind looks each id up as a required view and casts it to the field's type, so a layout
 * missing one of the ids fails at bind time instead of leaving a null field. unbind resets every
 * field to null.
 */
package com.galberex.yikatong.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galberex.yikatong.R;

public class BusStationAdapter$ViewHolder$$ViewBinder<T extends com.galberex.yikatong.adapter.BusStationAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgLocation, "field 'imgLocation'");
    target.imgLocation = (ImageView) finder.castView(view, R.id.imgLocation, "field 'imgLocation'");
    view = finder.findRequiredView(source, R.id.imgIndicator, "field 'imgIndicator'");
    target.imgIndicator = (ImageView) finder.castView(view, R.id.imgIndicator, "field 'imgIndicator'");
    view = finder.findRequiredView(source, R.id.txtID, "field 'txtID'");
    target.txtID = (TextView) finder.castView(view, R.id.txtID, "field 'txtID'");
    view = finder.findRequiredView(source, R.id.txtName, "field 'txtName'");
    target.txtName = (TextView) finder.castView(view, R.id.txtName, "field 'txtName'");
  }

  @Override public void unbind(T target) {
    target.imgLocation = null;
    target.imgIndicator = null;
    target.txtID = null;
    target.txtName = null;
  }
}
