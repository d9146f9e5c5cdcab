/*
 * Connects BuyCardListActivity to its layout for ButterKnife. bind looks up three views by id,
 * casts them into the activity's fields and sends back-button clicks to the activity's onClick.
 * unbind clears those fields so the activity no longer holds the views.
 */
package com.galberex.yikatong.activitys.YearTicket;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galberex.yikatong.R;
import com.galberex.yikatong.view.MyListView;

public class BuyCardListActivity$$ViewBinder<T extends BuyCardListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_my_ticket, "field 'lvCard'");
    target.lvCard = (MyListView) finder.castView(view, R.id.lv_my_ticket, "field 'lvCard'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    target.llEmpty = (LinearLayout) finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTv'");
    target.titleTv = (TextView) finder.castView(view, R.id.tv_title, "field 'titleTv'");
    // findRequiredView throws if the layout has no tv_back. The debouncing listener drops repeat
    // clicks that arrive in quick succession before it forwards one to target.onClick.
    view = finder.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the three view fields are nulled; the click listener stays on the tv_back view itself.
   */
  @Override public void unbind(T target) {
    target.lvCard = null;
    target.llEmpty = null;
    target.titleTv = null;
  }
}
