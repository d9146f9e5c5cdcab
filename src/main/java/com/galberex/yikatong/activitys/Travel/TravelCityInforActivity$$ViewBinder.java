/*
 * Wires the views of a TravelCityInforActivity to its fields and to its click handler. bind looks
 * up each id in source and casts it into the matching target field. For bt_buy, tv_back,
 * tv_tab_infor and tv_tab_record it attaches a listener that forwards to target.onClick. unbind
 * clears only the view fields, so it leaves the listeners on the views.
 */
package com.galberex.yikatong.activitys.Travel;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galberex.yikatong.R;

public class TravelCityInforActivity$$ViewBinder<T extends TravelCityInforActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description in its message when the id is missing
        // from source, so every id looked up here must exist in the layout the activity inflates.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'");
        target.ivPic = finder.castView(view, R.id.iv_pic, "field 'ivPic'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
        view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
        target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
        // bt_buy is both stored in a field and clicked, so the same view variable is used for the
        // cast and then for setOnClickListener.
        view = finder.findRequiredView(source, R.id.bt_buy, "field 'btBuy' and method 'onClick'");
        target.btBuy = finder.castView(view, R.id.bt_buy, "field 'btBuy'");
        // Each click passes through DebouncingOnClickListener, which filters a rapid repeat click
        // before reaching the single onClick switch on the target.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The back button and the two tab labels are looked up only to attach listeners; the
        // activity keeps no field for them, so unbind has nothing of theirs to clear.
        view = finder.findRequiredView(source, R.id.tv_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_tab_infor, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_tab_record, "method 'onClick'");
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
        target.ivPic = null;
        target.tvName = null;
        target.tvPrice = null;
        target.tvAddress = null;
        target.btBuy = null;
    }
}
