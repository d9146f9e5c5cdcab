/*
 * Connects SelfInfoActivity's fields and click handler to the views of its layout through
 * ButterKnife. bind looks up each view by id and stores it in the matching field. For the head
 * image, gender, birthday, save and back views it also installs a DebouncingOnClickListener that
 * forwards to target.onClick. unbind clears the fields again so the activity stops holding those
 * views. The ids here must stay in step with the fields and the @OnClick list in SelfInfoActivity.
 */
package com.galberex.yikatong.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galberex.yikatong.R;

public class SelfInfoActivity$$ViewBinder<T extends SelfInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, using the given description in its message, when the id is
        // absent from the layout. A renamed id therefore shows up as soon as bind runs.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onClick'");
        target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches
        // onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
        target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
        view = finder.findRequiredView(source, R.id.et_nick, "field 'etNick'");
        target.etNick = finder.castView(view, R.id.et_nick, "field 'etNick'");
        view = finder.findRequiredView(source, R.id.tv_gender, "field 'tvGender' and method 'onClick'");
        target.tvGender = finder.castView(view, R.id.tv_gender, "field 'tvGender'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday' and method 'onClick'");
        target.tvBirthday = finder.castView(view, R.id.tv_birthday, "field 'tvBirthday'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.et_province, "field 'etProvince'");
        target.etProvince = finder.castView(view, R.id.et_province, "field 'etProvince'");
        view = finder.findRequiredView(source, R.id.et_city, "field 'etCity'");
        target.etCity = finder.castView(view, R.id.et_city, "field 'etCity'");
        view = finder.findRequiredView(source, R.id.bt_save, "field 'btSave' and method 'onClick'");
        target.btSave = finder.castView(view, R.id.bt_save, "field 'btSave'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The back view has no field, only click forwarding, so unbind has nothing to clear for
        // it.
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
        // Only the fields are cleared. The click listeners set in bind stay on their views.
        target.tvTitle = null;
        target.ivHead = null;
        target.tvPhone = null;
        target.etNick = null;
        target.tvGender = null;
        target.tvBirthday = null;
        target.etProvince = null;
        target.etCity = null;
        target.btSave = null;
    }
}
