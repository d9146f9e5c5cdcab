/*
 * Binds the confirm screen's views and click handlers into a BusOpenConfirmActivity instance. bind
 * looks up each required view by id in the source, casts it and stores it in the matching target
 * field, then attaches debounced click listeners that forward to the target's protocol, btnOpen
 * and returnLeft methods. unbind clears the seven view fields again.
 */
package com.galberex.yikatong.activitys.Bus;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galberex.yikatong.R;

public class BusOpenConfirmActivity$$ViewBinder<T extends BusOpenConfirmActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The quoted description names the member in the error ButterKnife raises when the id is
        // missing from the layout, so a layout change without this id fails at bind time, not
        // later.
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
        target.tv_detail = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_detail, "field 'tv_detail'"), R.id.tv_detail, "field 'tv_detail'");
        target.tv_account = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_account, "field 'tv_account'"), R.id.tv_account, "field 'tv_account'");
        target.tv_desc = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_desc, "field 'tv_desc'"), R.id.tv_desc, "field 'tv_desc'");
        target.cb_open = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.cb_open, "field 'cb_open'"), R.id.cb_open, "field 'cb_open'");
        target.tvDescDetail = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_desc_detail, "field 'tvDescDetail'"), R.id.tv_desc_detail, "field 'tvDescDetail'");
        ((View) finder.findRequiredView(source, R.id.tv_protocol, "method 'protocol'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.protocol(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.btn_open, "method 'btnOpen'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnOpen(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.tv_back, "method 'returnLeft'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.returnLeft(v);
            }
        });
    }

    /**
     * Only the view fields are cleared so the activity stops holding view references; the click
     * listeners set in bind stay attached to their views.
     */
    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.tvName = null;
        target.tv_detail = null;
        target.tv_account = null;
        target.tv_desc = null;
        target.cb_open = null;
        target.tvDescDetail = null;
    }
}
