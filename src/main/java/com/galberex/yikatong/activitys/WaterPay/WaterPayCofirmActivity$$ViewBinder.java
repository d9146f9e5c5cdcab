/*
 * Connects a WaterPayCofirmActivity's views to its fields and its click handler. bind looks up
 * each required view in source, casts it, and stores it on the target. It also routes clicks on
 * the pay button and on the back view to the target's onClick. unbind clears the stored view
 * fields again.
 */
package com.galberex.yikatong.activitys.WaterPay;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galberex.yikatong.R;

public class WaterPayCofirmActivity$$ViewBinder<T extends WaterPayCofirmActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an error naming the given description when the id is absent
        // from source, so a layout lacking any of these ids stops binding at that view.
        target.tvCompany = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany'"), R.id.tv_company, "field 'tvCompany'");
        target.tvNo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_no, "field 'tvNo'"), R.id.tv_no, "field 'tvNo'");
        target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
        target.tvMoney = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'"), R.id.tv_money, "field 'tvMoney'");
        target.tvPaymentMoney = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_payment_money, "field 'tvPaymentMoney'"), R.id.tv_payment_money, "field 'tvPaymentMoney'");
        // The pay button is looked up once and used both for the btPay field and for its click
        // listener.
        View view = (View) finder.findRequiredView(source, R.id.bt_pay, "field 'btPay' and method 'onClick'");
        target.btPay = (Button) finder.castView(view, R.id.bt_pay, "field 'btPay'");
        // The debouncing listener drops repeat clicks that arrive in quick succession, so a fast
        // double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        ((View) finder.findRequiredView(source, R.id.tv_back, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            // The back view gets no field; it is wired only for clicks.
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Only the seven view fields are cleared, since the back view was never stored on the target.
     */
    @Override
    public void unbind(T target) {
        target.tvCompany = null;
        target.tvNo = null;
        target.tvName = null;
        target.tvMoney = null;
        target.tvPaymentMoney = null;
        target.btPay = null;
        target.tvTitle = null;
    }
}
