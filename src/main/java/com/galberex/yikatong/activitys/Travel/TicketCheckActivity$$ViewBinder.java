/*
 * Binds the coupon detail screen. On bind it finds twelve required views by id and casts each into
 * the matching activity field: the header texts, the round goods image, the select-all check box
 * and the two list views. On unbind it nulls the same twelve fields.
 */
package com.galberex.yikatong.activitys.Travel;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galberex.yikatong.R;
import com.galberex.yikatong.view.CircleImageView;
import com.galberex.yikatong.view.MyListView;

/**
 * 我的卡券详情界面
 */

public class TicketCheckActivity$$ViewBinder<T extends TicketCheckActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs from the activity's onCreate after setContentView; each required lookup fails on a
     * missing id, so every field the activity touches later is set once this returns.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.backTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_back, "field 'backTv'"), R.id.tv_back, "field 'backTv'");
        target.titleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'titleTv'"), R.id.tv_title, "field 'titleTv'");
        target.scanBirth = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.scan_birth, "field 'scanBirth'"), R.id.scan_birth, "field 'scanBirth'");
        // The view at iv_trapImg is cast to CircleImageView, so the layout must declare that view
        // type at this id or the cast fails.
        target.imageView = (CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_trapImg, "field 'imageView'"), R.id.iv_trapImg, "field 'imageView'");
        target.travName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'travName'"), R.id.tv_name, "field 'travName'");
        target.orderNo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_orderNo, "field 'orderNo'"), R.id.tv_orderNo, "field 'orderNo'");
        target.payTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_payTime, "field 'payTime'"), R.id.tv_payTime, "field 'payTime'");
        target.payTotal = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_payTotal, "field 'payTotal'"), R.id.tv_payTotal, "field 'payTotal'");
        target.buyNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.buy_num, "field 'buyNum'"), R.id.buy_num, "field 'buyNum'");
        // The id chack_ticket backs the select-all box; the name must match the layout's resource
        // id exactly as written.
        target.ticketCheck = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.chack_ticket, "field 'ticketCheck'"), R.id.chack_ticket, "field 'ticketCheck'");
        // Both lists are bound as MyListView; the activity passes ticketLv to a method that takes
        // a ListView when it sizes the list.
        target.ticketLv = (MyListView) finder.castView((View) finder.findRequiredView(source, R.id.ticket_lv, "field 'ticketLv'"), R.id.ticket_lv, "field 'ticketLv'");
        target.ticketLv2 = (MyListView) finder.castView((View) finder.findRequiredView(source, R.id.ticket_lv2, "field 'ticketLv2'"), R.id.ticket_lv2, "field 'ticketLv2'");
    }

    /**
     * After unbind every bound field is null, so no view code may run on this activity past this
     * point.
     */
    @Override
    public void unbind(T target) {
        target.backTv = null;
        target.titleTv = null;
        target.scanBirth = null;
        target.imageView = null;
        target.travName = null;
        target.orderNo = null;
        target.payTime = null;
        target.payTotal = null;
        target.buyNum = null;
        target.ticketCheck = null;
        target.ticketLv = null;
        target.ticketLv2 = null;
    }
}
