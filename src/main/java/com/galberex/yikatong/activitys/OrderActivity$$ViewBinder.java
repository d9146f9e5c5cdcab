/*
 * Connects OrderActivity to its layout by locating four views by id, casting them into the
 * activity's fields, and giving sizerMenu, tv_back and tv_right click listeners that all forward
 * to the activity's single onClick. unbind clears the four fields again.
 */
package com.galberex.yikatong.activitys;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.galberex.yikatong.R;

public class OrderActivity$$ViewBinder<T extends OrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout. The quoted description names
    // the field or method in that error.
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
    // sizerMenu is both a bound field and a click source, so the view is cast into the field first
    // and then reused for the listener.
    view = finder.findRequiredView(source, R.id.sizerMenu, "field 'sizerMenu' and method 'onClick'");
    target.sizerMenu = finder.castView(view, R.id.sizerMenu, "field 'sizerMenu'");
    // The debouncing listener drops further clicks that arrive before the next frame, so a double
    // tap does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_back and tv_right have no fields; they are looked up only to attach click forwarding.
    view = finder.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_right, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled. The listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.swipeToLoadLayout = null;
    target.llEmpty = null;
    target.sizerMenu = null;
  }
}
