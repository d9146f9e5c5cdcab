/*
 * Wires RenewalRecordsActivity's views. bind finds the list, the swipe-to-load container, the
 * empty-state layout and the title, and stores each on the target. It sends back-view clicks to
 * onClick through a debounced listener. unbind nulls the same four fields.
 */
package com.galberex.yikatong.activitys.YearTicket;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.galberex.yikatong.R;

public class RenewalRecordsActivity$$ViewBinder<T extends RenewalRecordsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field swipeListView is bound to the list_view id, and the quoted string is only the
    // label used if lookup or cast fails.
    view = finder.findRequiredView(source, R.id.list_view, "field 'swipeListView'");
    target.swipeListView = finder.castView(view, R.id.list_view, "field 'swipeListView'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.swipeListView = null;
    target.swipeToLoadLayout = null;
    target.llEmpty = null;
    target.tvTitle = null;
  }
}
