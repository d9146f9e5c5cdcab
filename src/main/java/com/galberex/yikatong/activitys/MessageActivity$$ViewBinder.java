/*
 * Connects MessageActivity's layout views to its fields and hooks up its back button. bind looks
 * up each view by id in source, casts it to the field's type and stores it on the target. The
 * tv_back view gets a click listener that calls returnLeft. unbind clears the five view fields so
 * the activity no longer holds them.
 */
package com.galberex.yikatong.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.galberex.yikatong.R;

public class MessageActivity$$ViewBinder<T extends MessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error when the id is absent. The quoted text names the field
    // in that error.
    view = finder.findRequiredView(source, R.id.recview, "field 'recView'");
    target.recView = finder.castView(view, R.id.recview, "field 'recView'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'right_tv'");
    target.right_tv = finder.castView(view, R.id.tv_right, "field 'right_tv'");
    view = finder.findRequiredView(source, R.id.tv_back, "method 'returnLeft'");
    // The debouncing listener drops a tap that arrives while an earlier one is still being
    // dispatched, so returnLeft is not run twice by a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.returnLeft(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared. The listener on tv_back stays set.
    target.recView = null;
    target.swipeToLoadLayout = null;
    target.llEmpty = null;
    target.title = null;
    target.right_tv = null;
  }
}
