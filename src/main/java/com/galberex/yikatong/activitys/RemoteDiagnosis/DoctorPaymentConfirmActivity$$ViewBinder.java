/*
 * Binds the payment screen's views to fields of DoctorPaymentConfirmActivity and routes their
 * clicks to its onClick when the activity calls ButterKnife.bind in onCreate. bind looks up each
 * view by id in the source, failing if a required one is missing, casts it to the field's type and
 * stores it in the target. unbind clears those fields so the activity stops holding the views.
 */
package com.galberex.yikatong.activitys.RemoteDiagnosis;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galberex.yikatong.R;

public class DoctorPaymentConfirmActivity$$ViewBinder<T extends DoctorPaymentConfirmActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tvOrderName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_name, "field 'tvOrderName'"), R.id.tv_order_name, "field 'tvOrderName'");
        target.rbMoneyBag = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_money_bag,
                "field 'rbMoneyBag'"), R.id.rb_money_bag, "field 'rbMoneyBag'");
        target.rbEBank = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_EBank,
                "field 'rbEBank'"), R.id.rb_EBank, "field 'rbEBank'");
        target.rbWetcher = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_wetcher,
                "field 'rbWetcher'"), R.id.rb_wetcher, "field 'rbWetcher'");
        target.rbAlipay = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_alipay,
                "field 'rbAlipay'"), R.id.rb_alipay, "field 'rbAlipay'");

        View view;
        // The pay-amount view is both a field and a click target, so it is looked up once and used
        // for both.
        view = (View) finder.findRequiredView(source, R.id.tv_pay_money, "field 'tvPayMoney' and method 'onClick'");
        target.tvPayMoney = (TextView) finder.castView(view, R.id.tv_pay_money, "field 'tvPayMoney'");
        // DebouncingOnClickListener ignores a second click that arrives before the next frame, so
        // a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                ((DoctorPaymentConfirmActivity) target).onClick(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.iv_close, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                ((DoctorPaymentConfirmActivity) target).onClick(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.btn_confirm, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                ((DoctorPaymentConfirmActivity) target).onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tvOrderName = null;
        target.rbMoneyBag = null;
        target.rbEBank = null;
        target.rbWetcher = null;
        target.rbAlipay = null;
        target.tvPayMoney = null;
    }
}
