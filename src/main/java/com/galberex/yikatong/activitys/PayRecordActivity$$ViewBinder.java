/*
 * Connects a PayRecordActivity to its layout through ButterKnife. bind stores the title, record
 * list and empty-hint views in the activity and sends back-button clicks to onClick through a
 * debouncing listener. unbind clears the three fields after use.
 */
package com.galberex.yikatong.activitys;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galberex.yikatong.R;

public class PayRecordActivity$$ViewBinder<T extends PayRecordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.lv_record, "field 'lvRecord'");
        // castView checks the view against the field's type, so lv_record must be a ListView.
        target.lvRecord = finder.castView(view, R.id.lv_record, "field 'lvRecord'");
        view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
        target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
        // The back view is looked up only to attach the click handler; it is not stored in a
        // field.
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
        target.lvRecord = null;
        target.tvEmpty = null;
    }
}
