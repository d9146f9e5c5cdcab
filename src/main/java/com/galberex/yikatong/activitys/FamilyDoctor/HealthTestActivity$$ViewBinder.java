package com.galberex.yikatong.activitys.FamilyDoctor;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galberex.yikatong.R;

public class HealthTestActivity$$ViewBinder<T extends HealthTestActivity> implements ButterKnife.ViewBinder<T>{
    /**
     * Simple method to bind views for given target.
     *
     * @param finder The finder to get resource from
     * @param target The target for field binding
     * @param source The source for field binding
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with the field name in its message if the layout lacks the id,
        // rather than leaving the field null.
        target.backTv = (TextView) finder.castView(((View) finder.findRequiredView(source, R.id.tv_back, "field 'backTv'")), R.id.tv_back, "field 'backTv'");
        target.title = (TextView) finder.castView(((View) finder.findRequiredView(source, R.id.tv_title, "field 'title'")), R.id.tv_title, "field 'title'");

    }

    /**
     * Reset all {@code @Bind}-annotated fields on the specified object.
     *
     * @param target Target object for field unbinding
     */
    @Override
    public void unbind(T target) {
        // Clearing both fields after unbind makes later use fail with a null reference instead of
        // touching stale views.
        target.backTv = null;
        target.title = null;

    }
}
