/*
 * Binds the main screen's views for ButterKnife: bind finds each required view by id in the source
 * and casts it into the matching field on the target, and unbind sets those fields back to null.
 */
package com.galberex.yikatong.activitys.Home;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.galberex.yikatong.R;
import com.galberex.yikatong.view.TabFragmentHost;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.content, "field 'content'");
        target.content = finder.castView(view, R.id.content, "field 'content'");
        view = finder.findRequiredView(source, R.id.tabcontent, "field 'tabcontent'");
        target.tabcontent = finder.castView(view, R.id.tabcontent, "field 'tabcontent'");
        // The tab host is looked up by the framework id android.R.id.tabhost, not by an app
        // resource id.
        view = finder.findRequiredView(source, android.R.id.tabhost, "field 'tabhost'");
        target.tabhost = finder.castView(view, android.R.id.tabhost, "field 'tabhost'");
    }

    @Override
    public void unbind(T target) {
        target.content = null;
        target.tabcontent = null;
        target.tabhost = null;
    }
}
