/*
 * Wires PurchaseTicketActivity's views. bind stores the ticket list, the title and the right-hand
 * icon on the target. It also attaches debounced listeners to the icon and the back view, and both
 * call the same OnClick, which tells them apart by view id. unbind nulls the three fields.
 */
package com.galberex.yikatong.activitys.YearTicket;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galberex.yikatong.R;

public class PurchaseTicketActivity$$ViewBinder<T extends PurchaseTicketActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_purchase_ticket, "field 'lvTicket'");
    target.lvTicket = finder.castView(view, R.id.lv_purchase_ticket, "field 'lvTicket'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The icon is both a field and a click source, so one lookup serves the cast and the listener
    // below.
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'OnClick'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_back, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.lvTicket = null;
    target.tvTitle = null;
    target.ivRight = null;
  }
}
