/*
 * Connects ScenicActivity's title text and notice list fields to their views, and sends clicks on
 * the back view to the activity's OnClick handler through a debouncing listener. bind has to run
 * before either field is used. unbind clears the two fields and leaves the click listener in
 * place.
 */
package com.galberex.yikatong.activitys.YearTicket;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galberex.yikatong.R;

public class ScenicActivity$$ViewBinder<T extends ScenicActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the view is absent, findRequiredView fails, and its error message names the member
    // described by the string.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.lv_ticket_notice, "field 'lvNotice'");
    target.lvNotice = finder.castView(view, R.id.lv_ticket_notice, "field 'lvNotice'");
    view = finder.findRequiredView(source, R.id.tv_back, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.OnClick(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.lvNotice = null;
  }
}
