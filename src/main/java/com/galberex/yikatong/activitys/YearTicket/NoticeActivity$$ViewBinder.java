/*
 * Wires NoticeActivity's views. bind finds the title text and the notice list in the given source,
 * stores them on the target, and routes back-view clicks to its OnClick. unbind clears the two
 * fields so the activity stops holding the views.
 */
package com.galberex.yikatong.activitys.YearTicket;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galberex.yikatong.R;

public class NoticeActivity$$ViewBinder<T extends NoticeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when the id is missing, and the quoted
    // string names the member in that failure.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.lv_ticket_notice, "field 'lvNotice'");
    target.lvNotice = finder.castView(view, R.id.lv_ticket_notice, "field 'lvNotice'");
    view = finder.findRequiredView(source, R.id.tv_back, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.lvNotice = null;
  }
}
