/*
 * Connects the year-card scene screen's views to its fields: the RecyclerView found under
 * swipe_target goes into recView, along with the SwipeToLoadLayout and the title. Clicks on the
 * back view go to returnLeft through a debouncing listener.
 */
package com.galberex.yikatong.activitys.Travel;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.galberex.yikatong.R;

public class yearCardSceneActivity$$ViewBinder<T extends yearCardSceneActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'recView'");
    // The RecyclerView is looked up under the id swipe_target, so the layout must give it that id
    // for binding to succeed.
    target.recView = finder.castView(view, R.id.swipe_target, "field 'recView'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_back, "method 'returnLeft'");
    // A too-rapid second click is ignored, so a double tap on back finishes the screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.returnLeft(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the three fields are cleared; the back view keeps its listener.
    target.recView = null;
    target.swipeToLoadLayout = null;
    target.title = null;
  }
}
