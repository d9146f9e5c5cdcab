/*
 * Wires BusDetailActivity's annotated fields and its click handler to the views of the content
 * layout, and clears the fields on unbind. bind looks up each id in the source, casts the view to
 * the field's type and stores it. Two views, the back text and the exchange layout, also get a
 * debouncing listener that forwards to the activity's onClick. ButterKnife.bind(this) in onCreate
 * reaches this class, so it must run after setContentView, or the required lookups fail.
 */
package com.galberex.yikatong.activitys.Traffic;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galberex.yikatong.R;

public class BusDetailActivity$$ViewBinder<T extends BusDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The back view is both a field and a click target, so one lookup serves both, and the
        // description string names both for the error message.
        view = (View) finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
        target.tvBack = (TextView) finder.castView(view, R.id.tv_back, "field 'tvBack'");
        // DebouncingOnClickListener ignores a second click delivered before the first has been
        // handled, so a quick double tap on back calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tvRight = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'"), R.id.tv_right, "field 'tvRight'");
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.txtStartEndStation = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtStartEndStation, "field 'txtStartEndStation'"), R.id.txtStartEndStation, "field 'txtStartEndStation'");
        target.txtSameStationRoute = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtSameStationRoute, "field 'txtSameStationRoute'"), R.id.txtSameStationRoute, "field 'txtSameStationRoute'");
        target.txtTimeTable = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtTimeTable, "field 'txtTimeTable'"), R.id.txtTimeTable, "field 'txtTimeTable'");
        target.lvStation = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.lvStation, "field 'lvStation'"), R.id.lvStation, "field 'lvStation'");
        // layoutExchange has a click handler but no field, so its view is not stored and unbind
        // has nothing to clear for it.
        view = (View) finder.findRequiredView(source, R.id.layoutExchange, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are nulled here; the click listeners set in bind stay on their views.
        target.tvBack = null;
        target.tvRight = null;
        target.tvTitle = null;
        target.txtStartEndStation = null;
        target.txtSameStationRoute = null;
        target.txtTimeTable = null;
        target.lvStation = null;
    }
}
