/*
 * Looks up the bank card detail screen's views in the given source by resource id, stores four of
 * them in the activity's fields, and wires two clicks: one to the unbind method and one to the
 * back method. unbind later clears the four field references.
 */
package com.galberex.yikatong.activitys.Payment.BankCardManager;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galberex.yikatong.R;

public class BankCardDetailActivity$$ViewBinder<T extends BankCardDetailActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. findRequiredView fails when an id is missing from
        // the layout, and the description string names the field or method that needed it.
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = (View) finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
        target.ivImage = (ImageView) finder.castView(view, R.id.iv_image, "field 'ivImage'");
        view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = (View) finder.findRequiredView(source, R.id.tv_detail, "field 'tvDetail'");
        target.tvDetail = (TextView) finder.castView(view, R.id.tv_detail, "field 'tvDetail'");
        view = (View) finder.findRequiredView(source, R.id.btn_bind_remove, "method 'bingRemove'");
        // DebouncingOnClickListener ignores clicks that arrive before the previous click's reset
        // is posted back to the main thread, so a fast double tap does not start two unbind
        // requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.bingRemove(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_back, "method 'returnLeft'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.returnLeft(view);
            }
        });
    }

    @Override
    public void unbind(T activity) {
        // Only the view fields are nulled here; the two click listeners set in bind stay on their
        // views.
        activity.tvTitle = null;
        activity.ivImage = null;
        activity.tvName = null;
        activity.tvDetail = null;
    }
}
