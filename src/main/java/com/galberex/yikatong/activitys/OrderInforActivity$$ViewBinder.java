/*
 * Wires the order detail screen's views to their fields and routes three of them to its click
 * handler. bind looks up each view by id under source and casts it to the field's widget type.
 * Views that also take clicks get a listener that passes the click to target.onClick. unbind
 * clears the same fields, so the host should call it when the views are torn down. bind must run
 * after the layout is inflated, because every lookup is required and fails when an id is absent.
 */
package com.galberex.yikatong.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galberex.yikatong.R;

/**
 * T is bounded by OrderInforActivity, so the same binder works for any subclass and can assign its
 * package-private fields directly.
 */
public class OrderInforActivity$$ViewBinder<T extends OrderInforActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field description if the id is missing from the
        // layout. castView fails in the same way if the view is not the declared widget type, so a
        // layout edit surfaces here rather than as a later null.
        target.ticket_address_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ticket_address_tv, "field 'ticket_address_tv'"), R.id.ticket_address_tv, "field 'ticket_address_tv'");
        target.ticket_type_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ticket_type_tv, "field 'ticket_type_tv'"), R.id.ticket_type_tv, "field 'ticket_type_tv'");
        // The field is nameTv but the id it reads is R.id.mame_tv, so renaming either side must
        // keep this pair in step.
        target.nameTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.mame_tv, "field 'nameTv'"), R.id.mame_tv, "field 'nameTv'");
        target.sexTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.sex_tv, "field 'sexTv'"), R.id.sex_tv, "field 'sexTv'");
        target.telphoneTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.telphone_tv, "field 'telphoneTv'"), R.id.telphone_tv, "field 'telphoneTv'");
        target.id_cardTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.id_card_tv, "field 'id_cardTv'"), R.id.id_card_tv, "field 'id_cardTv'");
        target.idcard_fromTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.idcard_from_tv, "field 'idcard_fromTv'"), R.id.idcard_from_tv, "field 'idcard_fromTv'");
        // One local is reused for every view that is both a field and a click target. The raw view
        // is needed after the cast to attach the listener.
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_back, "field 'backTv' and method 'onClick'");
        target.backTv = (TextView) finder.castView(view, R.id.tv_back, "field 'backTv'");
        // The debouncing listener ignores rapid repeat taps, so a double tap does not trigger back
        // navigation twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Each of the three listeners calls the same target.onClick, which decides what to
                // do by switching on the clicked view's id.
                target.onClick(clicked);
            }
        });
        target.titleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'titleTv'"), R.id.tv_title, "field 'titleTv'");
        target.headIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_head, "field 'headIv'"), R.id.iv_head, "field 'headIv'");
        target.cardFontIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_card_font, "field 'cardFontIv'"), R.id.iv_card_font, "field 'cardFontIv'");
        target.cardBackIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_card_back, "field 'cardBackIv'"), R.id.iv_card_back, "field 'cardBackIv'");
        target.iv_student_card = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_student_card, "field 'iv_student_card'"), R.id.iv_student_card, "field 'iv_student_card'");
        // A debounced listener on the commit button keeps a quick double tap from sending two
        // purchase-status requests.
        view = (View) finder.findRequiredView(source, R.id.btn_commit, "field 'btn_commit' and method 'onClick'");
        target.btn_commit = (Button) finder.castView(view, R.id.btn_commit, "field 'btn_commit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // A debounced listener on the cancel view keeps a double tap from stacking two
        // confirmation dialogs.
        view = (View) finder.findRequiredView(source, R.id.cancel_tv, "field 'cancelTv' and method 'onClick'");
        target.cancelTv = (TextView) finder.castView(view, R.id.cancel_tv, "field 'cancelTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // These fields are display-only, so they are bound without listeners.
        target.tvOrderStatus = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_status, "field 'tvOrderStatus'"), R.id.tv_order_status, "field 'tvOrderStatus'");
        target.tvOrderNo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_no, "field 'tvOrderNo'"), R.id.tv_order_no, "field 'tvOrderNo'");
        target.tvOrderTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_time, "field 'tvOrderTime'"), R.id.tv_order_time, "field 'tvOrderTime'");
        target.ivProductImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_product_img, "field 'ivProductImg'"), R.id.iv_product_img, "field 'ivProductImg'");
        target.tvProductName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName'"), R.id.tv_product_name, "field 'tvProductName'");
        target.tvProductUserName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_product_user_name, "field 'tvProductUserName'"), R.id.tv_product_user_name, "field 'tvProductUserName'");
        target.tvProductMoney = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_product_money, "field 'tvProductMoney'"), R.id.tv_product_money, "field 'tvProductMoney'");
        target.tvCardFontText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_card_font_text, "field 'tvCardFontText'"), R.id.tv_card_font_text, "field 'tvCardFontText'");
        target.tvCardBackText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_card_back_text, "field 'tvCardBackText'"), R.id.tv_card_back_text, "field 'tvCardBackText'");
        target.tvOtherText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_other_text, "field 'tvOtherText'"), R.id.tv_other_text, "field 'tvOtherText'");
    }

    @Override
    public void unbind(T target) {
        // unbind nulls every field that bind assigned, in the same order, so the activity stops
        // holding view references. The click listeners stay on the views themselves.
        target.ticket_address_tv = null;
        target.ticket_type_tv = null;
        target.nameTv = null;
        target.sexTv = null;
        target.telphoneTv = null;
        target.id_cardTv = null;
        target.idcard_fromTv = null;
        target.backTv = null;
        target.titleTv = null;
        target.headIv = null;
        target.cardFontIv = null;
        target.cardBackIv = null;
        target.iv_student_card = null;
        target.btn_commit = null;
        target.cancelTv = null;
        target.tvOrderStatus = null;
        target.tvOrderNo = null;
        target.tvOrderTime = null;
        target.ivProductImg = null;
        target.tvProductName = null;
        target.tvProductUserName = null;
        target.tvProductMoney = null;
        target.tvCardFontText = null;
        target.tvCardBackText = null;
        target.tvOtherText = null;
    }
}
