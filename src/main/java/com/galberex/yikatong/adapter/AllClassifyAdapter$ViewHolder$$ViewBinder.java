/*
 * Fills the two view fields of an AllClassifyAdapter.ViewHolder from a row view and clears them
 * again, so the holder's constructor needs only one bind call.
 */
package com.galberex.yikatong.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galberex.yikatong.R;
import com.galberex.yikatong.view.NoScrollGridView;

public class AllClassifyAdapter$ViewHolder$$ViewBinder<T extends AllClassifyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each view is found by id and cast to the field's type; findRequiredView throws when the
        // id is missing from the row, and the field text names the field in that error.
        target.tvClassifyName = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_classify_name, "field 'tvClassifyName'"),
                R.id.tv_classify_name, "field 'tvClassifyName'");
        target.gvClassifyQuick = (NoScrollGridView) finder.castView(
                (View) finder.findRequiredView(source, R.id.gv_classify_quick, "field 'gvClassifyQuick'"),
                R.id.gv_classify_quick, "field 'gvClassifyQuick'");
    }

    @Override
    public void unbind(T target) {
        // Nulling both fields drops the holder's references to the row's views.
        target.tvClassifyName = null;
        target.gvClassifyQuick = null;
    }
}
