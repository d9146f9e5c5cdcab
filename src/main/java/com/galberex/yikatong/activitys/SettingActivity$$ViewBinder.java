/*
 * Finds the settings screen's views by id in the given source and stores the title, version and
 * logout views into the target's fields. Clicks on the logout, back and about views all go to the
 * target's single onClick. findRequiredView fails with the quoted description when an id is
 * absent, so the layout must contain all five ids. unbind clears only the three stored fields and
 * leaves the click listeners on their views.
 */
package com.galberex.yikatong.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galberex.yikatong.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'");
        target.tvVersion = finder.castView(view, R.id.tv_version, "field 'tvVersion'");
        view = finder.findRequiredView(source, R.id.bt_logout, "field 'btLogout' and method 'onClick'");
        target.btLogout = finder.castView(view, R.id.bt_logout, "field 'btLogout'");
        // Wrapping target.onClick in DebouncingOnClickListener debounces rapid repeated taps on
        // the same handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The back view has no field and is looked up only to attach the shared click handler, as
        // is the about view below.
        view = finder.findRequiredView(source, R.id.tv_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_about, "method 'onClick'");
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
        target.tvVersion = null;
        target.btLogout = null;
    }
}
