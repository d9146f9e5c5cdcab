/*
 * Binds a WebAdvertisementActivity's tvTitle and wvShow fields by id and routes debounced tv_back
 * clicks to target.onClick; unbind nulls only the two fields.
 */
package com.galberex.yikatong.activitys;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galberex.yikatong.R;

public class WebAdvertisementActivity$$ViewBinder<T extends WebAdvertisementActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.wv_show, "field 'wvShow'");
        target.wvShow = finder.castView(view, R.id.wv_show, "field 'wvShow'");
        // It uses the same ids as the plain web page. tv_back must exist in the inflated layout or
        // bind fails, and it gets a listener but no field.
        view = finder.findRequiredView(source, R.id.tv_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.wvShow = null;
    }
}
