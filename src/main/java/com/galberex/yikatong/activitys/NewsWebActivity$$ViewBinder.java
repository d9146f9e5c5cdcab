/*
 * Binds the news detail screen's title and WebView into the activity's fields and routes back-view
 * clicks to the activity's onClick handler.
 */
package com.galberex.yikatong.activitys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galberex.yikatong.R;

public class NewsWebActivity$$ViewBinder<T extends NewsWebActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.wv_show, "field 'wvShow'");
    target.wvShow = finder.castView(view, R.id.wv_show, "field 'wvShow'");
    // The back view is looked up only to attach the listener and is never stored, so unbind clears
    // just the two fields.
    view = finder.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.wvShow = null;
  }
}
