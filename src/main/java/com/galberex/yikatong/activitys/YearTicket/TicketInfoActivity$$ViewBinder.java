/*
 * Wires the renewal screen's views to TicketInfoActivity. bind looks up each view by ID in the
 * given source, casts it and stores it in the activity's matching field. It routes clicks on the
 * back, renew and protocol views to the activity's single onClick method. unbind clears only the
 * view fields and leaves the click listeners on the views.
 */
package com.galberex.yikatong.activitys.YearTicket;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galberex.yikatong.R;

public class TicketInfoActivity$$ViewBinder<T extends TicketInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting the description string when the ID is absent
    // from source. castView does the same when the view has the wrong type, so a layout change
    // shows up here at bind time rather than as a later null.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_ticket_no, "field 'tvTicketNo'");
    target.tvTicketNo = (TextView) finder.castView(view, R.id.tv_ticket_no, "field 'tvTicketNo'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_card_no, "field 'tvCardNo'");
    target.tvCardNo = (TextView) finder.castView(view, R.id.tv_card_no, "field 'tvCardNo'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
    target.tvSex = (TextView) finder.castView(view, R.id.tv_sex, "field 'tvSex'");
    view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
    target.ivImg = (ImageView) finder.castView(view, R.id.iv_img, "field 'ivImg'");
    view = finder.findRequiredView(source, R.id.tv_ticket_money, "field 'tvTicketMoney'");
    target.tvTicketMoney = (TextView) finder.castView(view, R.id.tv_ticket_money, "field 'tvTicketMoney'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = (TextView) finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.cb_agree, "field 'cbAgree'");
    target.cbAgree = (CheckBox) finder.castView(view, R.id.cb_agree, "field 'cbAgree'");
    view = finder.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    // DebouncingOnClickListener drops a further click that arrives before the next frame, so a
    // fast double tap reaches onClick only once. The same pattern repeats below for the renew and
    // protocol views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_ticketRecharge, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_protocol, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled here; the three listeners still capture target until the views
    // themselves are released.
    target.tvTitle = null;
    target.tvTicketNo = null;
    target.tvName = null;
    target.tvCardNo = null;
    target.tvSex = null;
    target.ivImg = null;
    target.tvTicketMoney = null;
    target.tvDate = null;
    target.cbAgree = null;
  }
}
