/*
 * Connects a TicketYearBuyActivity's form views to its fields and to its single onClick. bind
 * finds each id in source and casts it to the declared field type. For the clickable views it sets
 * a debouncing listener that forwards to target.onClick, where a switch on the view id picks the
 * action. Views that only need a click (back, validate, protocol) are found but not stored. unbind
 * nulls all eighteen fields and leaves the listeners in place.
 */
package com.galberex.yikatong.activitys.YearTicket;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galberex.yikatong.R;

public class TicketYearBuyActivity$$ViewBinder<T extends TicketYearBuyActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each findRequiredView fails the whole bind, naming the field in its message, when the id
        // is absent from the layout. castView fails the same way when the found view isn't of the
        // field's type.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        // The city label is both a display field and a button: the cast stores it, and the same
        // view then gets the listener that leads to the city chooser.
        view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onClick'");
        target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
        // The debouncing listener filters a rapid repeat click, so a quick double tap normally
        // runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
        // The user-type and sex labels follow the same pattern; each is both displayed and
        // clickable.
        view = finder.findRequiredView(source, R.id.tv_user_type, "field 'tvUserType' and method 'onClick'");
        target.tvUserType = finder.castView(view, R.id.tv_user_type, "field 'tvUserType'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The name, id-card and phone inputs are plain fields with no listener; the activity reads
        // them when the order is committed.
        view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
        target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
        view = finder.findRequiredView(source, R.id.et_id_card, "field 'etIdCard'");
        target.etIdCard = finder.castView(view, R.id.et_id_card, "field 'etIdCard'");
        view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
        target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
        view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex' and method 'onClick'");
        target.tvSex = finder.castView(view, R.id.tv_sex, "field 'tvSex'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.et_student_no, "field 'etStudentNo'");
        target.etStudentNo = finder.castView(view, R.id.et_student_no, "field 'etStudentNo'");
        view = finder.findRequiredView(source, R.id.et_issuing_org, "field 'etIssuingOrg'");
        target.etIssuingOrg = finder.castView(view, R.id.et_issuing_org, "field 'etIssuingOrg'");
        // The four picture views are clickable fields; target.onClick maps them, in this order, to
        // photo slots 0 to 3.
        view = finder.findRequiredView(source, R.id.iv_portrait, "field 'ivPortrait' and method 'onClick'");
        target.ivPortrait = finder.castView(view, R.id.iv_portrait, "field 'ivPortrait'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_img_main, "field 'ivImgMain' and method 'onClick'");
        target.ivImgMain = finder.castView(view, R.id.iv_img_main, "field 'ivImgMain'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_img_minor, "field 'ivImgMinor' and method 'onClick'");
        target.ivImgMinor = finder.castView(view, R.id.iv_img_minor, "field 'ivImgMinor'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_img_stu, "field 'ivImgStu' and method 'onClick'");
        target.ivImgStu = finder.castView(view, R.id.iv_img_stu, "field 'ivImgStu'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The free-code input, the pay-type label and the agreement checkbox take no clicks here;
        // the checkbox is read only when the commit button is tapped.
        view = finder.findRequiredView(source, R.id.et_free_code, "field 'etFreeCode'");
        target.etFreeCode = finder.castView(view, R.id.et_free_code, "field 'etFreeCode'");
        view = finder.findRequiredView(source, R.id.tv_pay_type, "field 'tvPayType'");
        target.tvPayType = finder.castView(view, R.id.tv_pay_type, "field 'tvPayType'");
        view = finder.findRequiredView(source, R.id.cb_agree, "field 'cbAgree'");
        target.cbAgree = finder.castView(view, R.id.cb_agree, "field 'cbAgree'");
        // The commit button forwards to onClick, which checks cbAgree before sending the order.
        view = finder.findRequiredView(source, R.id.bt_commit, "field 'btCommit' and method 'onClick'");
        target.btCommit = finder.castView(view, R.id.bt_commit, "field 'btCommit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tv_back, tv_validate and tv_protocol are looked up only to hang listeners on them; no
        // field holds them, so unbind has nothing of theirs to clear.
        view = finder.findRequiredView(source, R.id.tv_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_validate, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_protocol, "method 'onClick'");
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
        target.tvCity = null;
        target.tvPrice = null;
        target.tvUserType = null;
        target.etName = null;
        target.etIdCard = null;
        target.etPhone = null;
        target.tvSex = null;
        target.etStudentNo = null;
        target.etIssuingOrg = null;
        target.ivPortrait = null;
        target.ivImgMain = null;
        target.ivImgMinor = null;
        target.ivImgStu = null;
        target.etFreeCode = null;
        target.tvPayType = null;
        target.cbAgree = null;
        target.btCommit = null;
    }
}
