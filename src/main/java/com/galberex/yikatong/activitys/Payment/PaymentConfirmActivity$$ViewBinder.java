/*
 * Connects the payment confirmation layout to PaymentConfirmActivity. bind looks up seven views by
 * resource id and casts them into the activity's fields, then routes clicks on seven views to the
 * activity's single onClick(View), which switches on the clicked view's id. unbind reverses only
 * the field step, clearing the references so the activity no longer holds those views.
 */
package com.galberex.yikatong.activitys.Payment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galberex.yikatong.R;

public class PaymentConfirmActivity$$ViewBinder<T extends PaymentConfirmActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws an exception naming the quoted field when the id is absent from
        // the source, so a missing or renamed view stops binding instead of leaving a null field.
        // castView fails the same way when the found view is not of the declared widget type.
        target.cbMyWallet = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.cb_my_wallet, "field 'cbMyWallet'"), R.id.cb_my_wallet, "field 'cbMyWallet'");
        target.cbAliPay = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.cb_alipay, "field 'cbAliPay'"), R.id.cb_alipay, "field 'cbAliPay'");
        target.cbWeixin = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.cb_weixin, "field 'cbWeixin'"), R.id.cb_weixin, "field 'cbWeixin'");
        target.tvMyWallet = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_my_wallet, "field 'tvMyWallet'"), R.id.tv_my_wallet, "field 'tvMyWallet'");
        // ll_pay_bank is looked up once and used twice, as the llPayBank field and as a click
        // target, which is why its description names both the field and the method.
        View view = (View) finder.findRequiredView(source, R.id.ll_pay_bank, "field 'llPayBank' and method 'onClick'");
        target.llPayBank = (LinearLayout) finder.castView(view, R.id.ll_pay_bank, "field 'llPayBank'");
        // DebouncingOnClickListener drops a click that arrives right after another one, so a fast
        // double tap on a row or on the confirm button reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clicked
            ) {
                target.onClick(clicked);
            }
        });
        target.ivPayOtherStyle = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_pay_other_style, "field 'ivPayOtherStyle'"), R.id.iv_pay_other_style, "field 'ivPayOtherStyle'");
        // After cbBank, the remaining six click targets are not kept as fields: each is found,
        // given its listener and released, so unbind has nothing of theirs to clear.
        target.cbBank = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.cb_bank, "field 'cbBank'"), R.id.cb_bank, "field 'cbBank'");
        ((View) finder.findRequiredView(source, R.id.iv_close, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clicked
            ) {
                target.onClick(clicked);
            }
        });
        ((View) finder.findRequiredView(source, R.id.btn_confirm, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clicked
            ) {
                target.onClick(clicked);
            }
        });
        ((View) finder.findRequiredView(source, R.id.ll_other_pay_style, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clicked
            ) {
                target.onClick(clicked);
            }
        });
        ((View) finder.findRequiredView(source, R.id.ll_pay_mywallet, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clicked
            ) {
                target.onClick(clicked);
            }
        });
        ((View) finder.findRequiredView(source, R.id.ll_pay_alipay, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clicked
            ) {
                target.onClick(clicked);
            }
        });
        ((View) finder.findRequiredView(source, R.id.ll_pay_weixin, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clicked
            ) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the seven bound fields are nulled. Listeners set in bind stay on their views and
        // still call into the target.
        target.cbMyWallet = null;
        target.cbAliPay = null;
        target.cbWeixin = null;
        target.tvMyWallet = null;
        target.llPayBank = null;
        target.ivPayOtherStyle = null;
        target.cbBank = null;
    }
}
