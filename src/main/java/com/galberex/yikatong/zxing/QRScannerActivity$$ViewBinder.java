/*
 * Wires QRScannerActivity's views. bind finds the title, input and confirm button by id and stores
 * them in the activity's fields. It sends clicks on both the confirm button and tv_back to
 * target.onClick through DebouncingOnClickListener, which filters rapid repeat clicks. unbind
 * clears the three fields; tv_back has no field, only a listener.
 */
package com.galberex.yikatong.zxing;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galberex.yikatong.R;

public class QRScannerActivity$$ViewBinder<T extends QRScannerActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description if the id is missing from the layout.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.et_result, "field 'etResult'");
        target.etResult = finder.castView(view, R.id.et_result, "field 'etResult'");
        view = finder.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onClick'");
        target.btConfirm = finder.castView(view, R.id.bt_confirm, "field 'btConfirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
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
        target.etResult = null;
        target.btConfirm = null;
    }
}
