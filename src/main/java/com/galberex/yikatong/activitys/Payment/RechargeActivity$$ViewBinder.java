/*
 * Connects a RechargeActivity to its layout through ButterKnife. bind stores the title, balance
 * label, amount field and recharge button. It attaches debouncing listeners on the recharge button
 * and the back view, both calling the activity's onClick. unbind nulls the four stored fields and
 * keeps the listeners.
 */
package com.galberex.yikatong.activitys.Payment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galberex.yikatong.R;

public class RechargeActivity$$ViewBinder<T extends RechargeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_balance, "field 'tvBalance'");
        target.tvBalance = finder.castView(view, R.id.tv_balance, "field 'tvBalance'");
        view = finder.findRequiredView(source, R.id.et_money, "field 'etMoney'");
        target.etMoney = finder.castView(view, R.id.et_money, "field 'etMoney'");
        // The recharge button is stored and clickable through one lookup. Debouncing drops a quick
        // second tap, which helps keep one press to one recharge request.
        view = finder.findRequiredView(source, R.id.bt_recharge, "field 'btRecharge' and method 'onClick'");
        target.btRecharge = finder.castView(view, R.id.bt_recharge, "field 'btRecharge'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The back view is found only for its listener; no field holds it.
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
        // Only fields are cleared; the listeners set in bind remain on their views.
        target.tvTitle = null;
        target.tvBalance = null;
        target.etMoney = null;
        target.btRecharge = null;
    }
}
