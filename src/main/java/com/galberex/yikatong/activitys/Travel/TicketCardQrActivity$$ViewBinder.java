/*
 * Wires the QR screen's back text, title text and code image into the activity's fields by id on
 * bind, and sets the same three fields back to null on unbind so the activity drops its view
 * references.
 */
package com.galberex.yikatong.activitys.Travel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galberex.yikatong.R;

/**
 * 二维码展示
 */

public class TicketCardQrActivity$$ViewBinder<T extends TicketCardQrActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup is required, so bind must run after the layout is set; a missing id fails here
     * instead of leaving a null field.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.backTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_back, "field 'backTv'"), R.id.tv_back, "field 'backTv'");
        target.titleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'titleTv'"), R.id.tv_title, "field 'titleTv'");
        target.ivQrCode = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_qr_code, "field 'ivQrCode'"), R.id.iv_qr_code, "field 'ivQrCode'");
    }

    @Override
    public void unbind(T target) {
        target.backTv = null;
        target.titleTv = null;
        target.ivQrCode = null;
    }
}
