/*
 * Connects SubwayActivity to its layout. bind looks up each required view by id, casts it into the
 * matching field, and routes clicks on the back view to OnClick. unbind later clears those fields.
 * bind must run before the activity touches tvTitle, listView or llEmpty.
 */
package com.galberex.yikatong.activitys.Traffic.Subway;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galberex.yikatong.R;

// Generated code from Butter Knife. Do not modify!
public class SubwayActivity$$ViewBinder<T extends com.galberex.yikatong.activitys.Traffic.Subway.SubwayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that names the field if the id is missing from the
    // layout, instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.lv_expand_listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv_expand_listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.tv_back, "method 'OnClick'");
    // The debouncing listener ignores a click that arrives right after another one, so a quick
    // double tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Only the three view fields are cleared; the click listener set in bind stays on its view.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.listView = null;
    target.llEmpty = null;
  }
}
