/*
 * Looks up the two views that CardOverDueFragment marks with @Bind and casts each one to its field
 * type. A missing id makes findRequiredView fail at bind time. unbind clears both fields so the
 * fragment stops holding the views.
 */
package com.galberex.yikatong.activitys.YearTicket.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.galberex.yikatong.R;
import com.galberex.yikatong.view.MyListView;

public class CardOverDueFragment$$ViewBinder<T extends CardOverDueFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_my_ticket, "field 'myTicketLv'");
    target.myTicketLv = (MyListView) finder.castView(view, R.id.lv_my_ticket, "field 'myTicketLv'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    target.llEmpty = (LinearLayout) finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
  }

  @Override public void unbind(T target) {
    target.myTicketLv = null;
    target.llEmpty = null;
  }
}
