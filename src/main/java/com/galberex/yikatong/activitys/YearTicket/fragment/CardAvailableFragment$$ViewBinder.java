/*
 * Binds CardAvailableFragment's views for ButterKnife. bind looks up five required views by id in
 * the given source, casts each to its field type and stores it on the target; unbind clears those
 * same five fields. Every lookup is required, so a layout missing any of the ids fails at bind
 * time, and a view of the wrong type fails in the cast.
 */
package com.galberex.yikatong.activitys.YearTicket.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.galberex.yikatong.R;
import com.galberex.yikatong.view.MyListView;

public class CardAvailableFragment$$ViewBinder<T extends com.galberex.yikatong.activitys.YearTicket.fragment.CardAvailableFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The string passed with each id only names the field in the error raised when that view is
    // missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.lv_my_ticket, "field 'myTicketLv'");
    target.myTicketLv = (MyListView) finder.castView(view, R.id.lv_my_ticket, "field 'myTicketLv'");
    view = finder.findRequiredView(source, R.id.lv_my_ticket2, "field 'myTicketLv2'");
    target.myTicketLv2 = (MyListView) finder.castView(view, R.id.lv_my_ticket2, "field 'myTicketLv2'");
    view = finder.findRequiredView(source, R.id.lv_my_ticket3, "field 'myTicketLv3'");
    target.myTicketLv3 = (MyListView) finder.castView(view, R.id.lv_my_ticket3, "field 'myTicketLv3'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    target.llEmpty = (LinearLayout) finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.ll_list, "field 'llList'");
    target.llList = (LinearLayout) finder.castView(view, R.id.ll_list, "field 'llList'");
  }

  /**
   * Clearing the fields drops the fragment's references to the old view tree once its view is
   * gone.
   */
  @Override public void unbind(T target) {
    target.myTicketLv = null;
    target.myTicketLv2 = null;
    target.myTicketLv3 = null;
    target.llEmpty = null;
    target.llList = null;
  }
}
