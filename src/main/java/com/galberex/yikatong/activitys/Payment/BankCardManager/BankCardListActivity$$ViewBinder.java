/*
 * Binds the bank card list screen's list view, swipe-to-load container, empty-state layout, title
 * and right-hand text into the activity's fields. It attaches two click handlers: the right-hand
 * text calls add, which opens the add-card screen, and the back view calls returnLeft. unbind
 * nulls the five view fields again.
 */
package com.galberex.yikatong.activitys.Payment.BankCardManager;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.galberex.yikatong.R;

public class BankCardListActivity$$ViewBinder<T extends BankCardListActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.list_view, "field 'swipeListView'");
        target.swipeListView = (ListView) finder.castView(view, R.id.list_view, "field 'swipeListView'");
        view = (View) finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
        target.swipeToLoadLayout = (SwipeToLoadLayout) finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
        view = (View) finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
        target.llEmpty = (LinearLayout) finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
        // tv_right is both a field and a click target, so the same view is cast into the field and
        // then given the listener. Its description names both uses, so a missing id reports both.
        view = (View) finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'add'");
        target.tvRight = (TextView) finder.castView(view, R.id.tv_right, "field 'tvRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.add();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = (View) finder.findRequiredView(source, R.id.tv_back, "method 'returnLeft'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.returnLeft(view);
            }
        });
    }

    @Override
    public void unbind(T activity) {
        // Only field references are cleared; the listeners attached in bind are not removed.
        activity.swipeListView = null;
        activity.swipeToLoadLayout = null;
        activity.llEmpty = null;
        activity.tvRight = null;
        activity.tvTitle = null;
    }
}
