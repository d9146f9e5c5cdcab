/*
 * Finds the list view, the swipe-to-load layout and the empty-state layout in the source and
 * stores each, cast to its field type, in a CardUsedFragment. unbind sets the same three fields
 * back to null.
 */
package com.galberex.yikatong.activitys.Travel.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.galberex.yikatong.R;

public class CardUsedFragment$$ViewBinder<T extends CardUsedFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from the source, and the quoted text names the
    // field in that failure message.
    view = finder.findRequiredView(source, R.id.list_view, "field 'lvCard'");
    target.lvCard = finder.castView(view, R.id.list_view, "field 'lvCard'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields lets the views be released, and it means any use after unbind finds
    // null.
    target.lvCard = null;
    target.swipeToLoadLayout = null;
    target.llEmpty = null;
  }
}
