/*
 * Connects an IdCardActivity to its layout through ButterKnife. bind stores the title, both input
 * fields, the photo view and the commit button. It attaches debouncing click listeners to the
 * photo view, the commit button and the back view, all routed to the single onClick. unbind clears
 * the five stored fields but leaves the listeners attached.
 */
package com.galberex.yikatong.activitys.Payment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galberex.yikatong.R;

public class IdCardActivity$$ViewBinder<T extends IdCardActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
        target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
        view = finder.findRequiredView(source, R.id.et_id_card, "field 'etIdCard'");
        target.etIdCard = finder.castView(view, R.id.et_id_card, "field 'etIdCard'");
        // This view is both a field and a click target, so one lookup serves both. The description
        // names both uses for the error raised when the id is missing.
        view = finder.findRequiredView(source, R.id.iv_id_card, "field 'ivIdCard' and method 'onClick'");
        target.ivIdCard = finder.castView(view, R.id.iv_id_card, "field 'ivIdCard'");
        // Each listener calls the same onClick, which tells the views apart by id. Rapid repeat
        // taps are dropped by the debouncer.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The commit button is also stored and clickable; debouncing helps keep a double tap from
        // sending two certification requests.
        view = finder.findRequiredView(source, R.id.bt_commit, "field 'btCommit' and method 'onClick'");
        target.btCommit = finder.castView(view, R.id.bt_commit, "field 'btCommit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The back view has no field, so it is found only to attach the listener.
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
        // Nothing else in unbind clears the listeners set in bind.
        target.tvTitle = null;
        target.etName = null;
        target.etIdCard = null;
        target.ivIdCard = null;
        target.btCommit = null;
    }
}
