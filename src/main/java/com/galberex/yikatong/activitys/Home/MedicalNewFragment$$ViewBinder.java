/*
 * Binds the hospital list fragment's views for ButterKnife: bind finds the required list view and
 * swipe layout by id in the source view and casts them into the target's fields, and unbind sets
 * both back to null.
 */
package com.galberex.yikatong.activitys.Home;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.galberex.yikatong.R;

public class MedicalNewFragment$$ViewBinder<T extends MedicalNewFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
        target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
        view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
        target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    }

    @Override
    public void unbind(T target) {
        target.listView = null;
        target.swipeToLoadLayout = null;
    }
}
