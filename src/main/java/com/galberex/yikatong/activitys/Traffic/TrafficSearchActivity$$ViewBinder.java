/*
 * Binds the traffic search screen's title, search box and result list into the target's fields and
 * sends clicks on the back and search views to target.onClick. All five ids are required, so a
 * layout missing one fails at bind time with the quoted description. unbind clears the three
 * fields and leaves the listeners on their views.
 */
package com.galberex.yikatong.activitys.Traffic;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galberex.yikatong.R;

public class TrafficSearchActivity$$ViewBinder<T extends TrafficSearchActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
        target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
        view = finder.findRequiredView(source, R.id.lv_result, "field 'lvResult'");
        target.lvResult = finder.castView(view, R.id.lv_result, "field 'lvResult'");
        view = finder.findRequiredView(source, R.id.tv_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The search view has no field; it is looked up only so a tap can start a search through
        // onClick.
        view = finder.findRequiredView(source, R.id.tv_search, "method 'onClick'");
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
        target.etSearch = null;
        target.lvResult = null;
    }
}
