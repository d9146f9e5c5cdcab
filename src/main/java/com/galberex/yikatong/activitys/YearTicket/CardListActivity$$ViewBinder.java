/*
 * Connects CardListActivity to its layout for ButterKnife: bind finds six views by id, casts each
 * to its declared type and stores it in the matching field, and unbind sets those six fields back
 * to null. No click handlers are wired here, so the activity attaches its own listeners and must
 * call bind before using these fields.
 */
package com.galberex.yikatong.activitys.YearTicket;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galberex.yikatong.R;
import com.galberex.yikatong.view.MyListView;

public class CardListActivity$$ViewBinder<T extends CardListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the layout lacks an id, so activity_card_list must contain all
    // six. castView fails if a view's type does not match its field.
    view = finder.findRequiredView(source, R.id.lv_my_ticket, "field 'myTicketLv'");
    target.myTicketLv = (MyListView) finder.castView(view, R.id.lv_my_ticket, "field 'myTicketLv'");
    view = finder.findRequiredView(source, R.id.lv_my_ticket2, "field 'myTicketLv2'");
    target.myTicketLv2 = (MyListView) finder.castView(view, R.id.lv_my_ticket2, "field 'myTicketLv2'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'rightTv'");
    target.rightTv = (TextView) finder.castView(view, R.id.tv_right, "field 'rightTv'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTv'");
    target.titleTv = (TextView) finder.castView(view, R.id.tv_title, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.tv_back, "field 'backTv'");
    target.backTv = (TextView) finder.castView(view, R.id.tv_back, "field 'backTv'");
    view = finder.findRequiredView(source, R.id.outdata_card, "field 'outCardTv'");
    target.outCardTv = (TextView) finder.castView(view, R.id.outdata_card, "field 'outCardTv'");
  }

  @Override public void unbind(T target) {
    target.myTicketLv = null;
    target.myTicketLv2 = null;
    target.rightTv = null;
    target.titleTv = null;
    target.backTv = null;
    target.outCardTv = null;
  }
}
