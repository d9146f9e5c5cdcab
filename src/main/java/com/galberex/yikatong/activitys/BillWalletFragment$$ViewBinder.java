/*
 * Connects BillWalletFragment to its inflated layout. bind looks up each required view by id in
 * the source, casts it to the field's type and stores it on the fragment, then routes taps on the
 * time-select icon to the fragment's onClick. unbind clears the same six view fields so the
 * fragment stops holding the views, while the click listener stays on the view itself.
 */
package com.galberex.yikatong.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.galberex.yikatong.R;

public class BillWalletFragment$$ViewBinder<T extends BillWalletFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the layout, and castView fails when
        // the view's type does not match the field; the quoted text names the field in either
        // error.
        view = finder.findRequiredView(source, R.id.swipe_target, "field 'recView'");
        target.recView = finder.castView(view, R.id.swipe_target, "field 'recView'");
        view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
        target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
        view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
        target.llEmpty = finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'time'");
        target.time = finder.castView(view, R.id.tv_time, "field 'time'");
        view = finder.findRequiredView(source, R.id.inMoney, "field 'inMoney'");
        target.inMoney = finder.castView(view, R.id.inMoney, "field 'inMoney'");
        view = finder.findRequiredView(source, R.id.outMoney, "field 'outMoney'");
        target.outMoney = finder.castView(view, R.id.outMoney, "field 'outMoney'");
        // DebouncingOnClickListener drops repeated taps that arrive before it resets, so one quick
        // double tap opens a single date dialog.
        view = finder.findRequiredView(source, R.id.iv_timeSelect, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.recView = null;
        target.swipeToLoadLayout = null;
        target.llEmpty = null;
        target.time = null;
        target.inMoney = null;
        target.outMoney = null;
    }
}
