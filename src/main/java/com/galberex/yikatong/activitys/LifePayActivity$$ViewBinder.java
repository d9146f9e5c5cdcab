/*
 * Binds LifePayActivity's grid and title from its layout. Clicks on the back view go to the
 * activity's OnClick method through a debouncing listener that ignores repeat taps until the first
 * is handled. A missing id makes bind fail with the quoted field name. unbind clears the two
 * stored fields; the back view is never stored.
 */
package com.galberex.yikatong.activitys;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galberex.yikatong.R;
import com.galberex.yikatong.view.NoScrollGridView;

public class LifePayActivity$$ViewBinder<T extends LifePayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.life_pay, "field 'lifePay'");
    target.lifePay = finder.castView(view, R.id.life_pay, "field 'lifePay'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_back, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.lifePay = null;
    target.tvTitle = null;
  }
}
