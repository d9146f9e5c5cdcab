/*
 * Connects the year-card activity screen's views to its fields. It looks up the list and title
 * views by id and casts them into the target's fields, and it routes clicks on the back view to
 * returnLeft. unbind clears both fields but leaves the click listener on the view.
 */
package com.galberex.yikatong.activitys.Travel;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galberex.yikatong.R;

import de.halfbit.pinnedsection.PinnedSectionListView;

public class yearCardActiveActivity$$ViewBinder<T extends yearCardActiveActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_back, "method 'returnLeft'");
    // DebouncingOnClickListener drops a second click that comes too fast, so a quick double tap on
    // back calls returnLeft once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.returnLeft(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
    target.title = null;
  }
}
