/*
 * Binds the activity's layout views to its fields and routes taps to its onClick handler, looking
 * each view up by resource id through ButterKnife's Finder. findRequiredView fails when an id is
 * missing, and castView fails when a view's type does not match its field; the quoted string names
 * the field or method in that error. Four views get a DebouncingOnClickListener that forwards to
 * target.onClick, so repeat taps close together are dropped. unbind clears the nine fields but not
 * the listeners.
 */
package com.galberex.yikatong.activitys.Travel;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galberex.yikatong.R;

public class RealCardBindActivity$$ViewBinder<T extends RealCardBindActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // tv_back is both a field and a click target, so this single lookup serves the field
        // assignment and the listener below.
        view = finder.findRequiredView(source, R.id.tv_back, "field 'tvback' and method 'onClick'");
        target.tvback = finder.castView(view, R.id.tv_back, "field 'tvback'");
        // The debouncing listener ignores further clicks until it re-enables itself on the next
        // main-thread pass, so a quick double tap on back calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.tvUserName = finder.castView(finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'"), R.id.tv_user_name, "field 'tvUserName'");
        target.tvUserCardNumber = finder.castView(finder.findRequiredView(source, R.id.tv_user_card_num, "field 'tvUserCardNumber'"), R.id.tv_user_card_num, "field 'tvUserCardNumber'");
        target.tvTicketName = finder.castView(finder.findRequiredView(source, R.id.tv_ticket_name, "field 'tvTicketName'"), R.id.tv_ticket_name, "field 'tvTicketName'");
        target.tvTicketType = finder.castView(finder.findRequiredView(source, R.id.tv_ticket_type, "field 'tvTicketType'"), R.id.tv_ticket_type, "field 'tvTicketType'");
        target.tvCardNum = finder.castView(finder.findRequiredView(source, R.id.tv_card_num, "field 'tvCardNum'"), R.id.tv_card_num, "field 'tvCardNum'");
        target.etRealCardNum = finder.castView(finder.findRequiredView(source, R.id.et_real_card_num, "field 'etRealCardNum'"), R.id.et_real_card_num, "field 'etRealCardNum'");
        target.llRealCard = finder.castView(finder.findRequiredView(source, R.id.ll_real_card, "field 'llRealCard'"), R.id.ll_real_card, "field 'llRealCard'");
        // btn_commit, ll_ticket_type and ll_ticket_name are only click targets, so they are looked
        // up without a cast and never stored in a field.
        view = (View) finder.findRequiredView(source, R.id.btn_commit, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_ticket_type, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_ticket_name, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    /**
     * Only the fields are nulled here; the listeners stay on the views and keep a reference to
     * target for as long as the views exist.
     */
    @Override
    public void unbind(T target) {
        target.tvback = null;
        target.tvTitle = null;
        target.tvUserName = null;
        target.tvUserCardNumber = null;
        target.tvTicketName = null;
        target.tvTicketType = null;
        target.tvCardNum = null;
        target.etRealCardNum = null;
        target.llRealCard = null;
    }
}
