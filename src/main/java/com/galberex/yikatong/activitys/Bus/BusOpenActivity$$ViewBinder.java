/*
 * Connects a BusOpenActivity instance to its inflated layout: bind looks up each required view by
 * id, casts it into the matching activity field and attaches debounced click listeners that
 * forward to the activity's open, protocol and returnLeft methods. unbind later clears the nine
 * view fields. bind must run before the activity touches any of those fields.
 */
package com.galberex.yikatong.activitys.Bus;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galberex.yikatong.R;

public class BusOpenActivity$$ViewBinder<T extends BusOpenActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required, so a layout missing one of these ids fails during bind instead
        // of leaving a null field. The quoted text names the field or method for that failure
        // message.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
        target.ivImage = finder.castView(view, R.id.iv_image, "field 'ivImage'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_detail, "field 'tvDetail'");
        target.tvDetail = finder.castView(view, R.id.tv_detail, "field 'tvDetail'");
        view = finder.findRequiredView(source, R.id.tv_mark, "field 'tvMark'");
        target.tvMark = finder.castView(view, R.id.tv_mark, "field 'tvMark'");
        // One lookup of btn_open serves both the stored field and the click handler, which is why
        // its message names the field and the method together.
        view = finder.findRequiredView(source, R.id.btn_open, "field 'btnOpen' and method 'open'");
        target.btnOpen = finder.castView(view, R.id.btn_open, "field 'btnOpen'");
        // DebouncingOnClickListener ignores clicks that follow too closely, so a quick double tap
        // calls open only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.open(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.cb_open, "field 'openCheckBox'");
        target.openCheckBox = finder.castView(view, R.id.cb_open, "field 'openCheckBox'");
        view = finder.findRequiredView(source, R.id.ll_protocol, "field 'llProtocol'");
        target.llProtocol = finder.castView(view, R.id.ll_protocol, "field 'llProtocol'");
        view = finder.findRequiredView(source, R.id.tv_desc_detail, "field 'tvDescDetail'");
        target.tvDescDetail = finder.castView(view, R.id.tv_desc_detail, "field 'tvDescDetail'");
        // tv_protocol and tv_back are looked up only to get listeners. No field holds them, so
        // unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.tv_protocol, "method 'protocol'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.protocol(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_back, "method 'returnLeft'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.returnLeft(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's references to the views. The listeners set in
        // bind stay on the views themselves.
        target.tvTitle = null;
        target.ivImage = null;
        target.tvName = null;
        target.tvDetail = null;
        target.tvMark = null;
        target.btnOpen = null;
        target.openCheckBox = null;
        target.llProtocol = null;
        target.tvDescDetail = null;
    }
}
