/*
 * Fills the three view fields of a BusListAdapter.ViewHolder from a row view and clears them
 * again. ButterKnife.bind in the holder's constructor relies on it.
 */
package com.galberex.yikatong.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galberex.yikatong.R;

public class BusListAdapter$ViewHolder$$ViewBinder<T extends BusListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each view is found by id and cast to the field's type; a row layout without one of these
        // ids makes findRequiredView throw, naming the field.
        target.tvBusCode = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_bus_code, "field 'tvBusCode'"),
                R.id.tv_bus_code, "field 'tvBusCode'");
        target.tvNextStation = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_next_station, "field 'tvNextStation'"),
                R.id.tv_next_station, "field 'tvNextStation'");
        target.imgType = (ImageView) finder.castView(
                (View) finder.findRequiredView(source, R.id.img_type, "field 'imgType'"),
                R.id.img_type, "field 'imgType'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the holder's references to the row's views. The holder's
        // position field is left as is.
        target.tvBusCode = null;
        target.tvNextStation = null;
        target.imgType = null;
    }
}
