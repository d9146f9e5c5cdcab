/*
 * Connects TicketDetailActivity's annotated fields and its click handler to the views of its
 * inflated layout. bind looks up each required view by id, casts it to the field's type and stores
 * it on the target. Three views (iv_right, btn_ticket_buy and tv_back) also get a listener that
 * forwards to target.onClick. unbind clears the same fields afterwards, so bind must run before
 * any field is read.
 */
package com.galberex.yikatong.activitys.YearTicket;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galberex.yikatong.R;

public class TicketDetailActivity$$ViewBinder<T extends TicketDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each view that needs both a field and a click listener, so the listener is
    // attached to the same instance that was stored.
    View view;
    // The description string only feeds the error findRequiredView raises when the layout lacks
    // this id, so it names both the field and the method that depend on it.
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onClick'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    // The debouncing listener ignores a second click while the first is still being handled. Rapid
    // taps therefore reach onClick once, for example opening the popup only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views are found and cast in one expression because they need no listener.
    target.ivTicketBg = finder.castView(finder.findRequiredView(source, R.id.iv_ticket_bg, "field 'ivTicketBg'"), R.id.iv_ticket_bg, "field 'ivTicketBg'");
    target.ivQrcode = finder.castView(finder.findRequiredView(source, R.id.iv_ticket_qrcode, "field 'ivQrcode'"), R.id.iv_ticket_qrcode, "field 'ivQrcode'");
    target.ivUserIcon = finder.castView(finder.findRequiredView(source, R.id.iv_ticket_user_icon, "field 'ivUserIcon'"), R.id.iv_ticket_user_icon, "field 'ivUserIcon'");
    target.tvUserName = finder.castView(finder.findRequiredView(source, R.id.tv_ticket_user_name, "field 'tvUserName'"), R.id.tv_ticket_user_name, "field 'tvUserName'");
    target.tvUserGender = finder.castView(finder.findRequiredView(source, R.id.tv_ticket_user_gender, "field 'tvUserGender'"), R.id.tv_ticket_user_gender, "field 'tvUserGender'");
    target.tvUserCardNumber = finder.castView(finder.findRequiredView(source, R.id.tv_ticket_user_card_number, "field 'tvUserCardNumber'"), R.id.tv_ticket_user_card_number, "field 'tvUserCardNumber'");
    target.tvTicketName = finder.castView(finder.findRequiredView(source, R.id.tv_ticket_name, "field 'tvTicketName'"), R.id.tv_ticket_name, "field 'tvTicketName'");
    target.tvTicketNumber = finder.castView(finder.findRequiredView(source, R.id.tv_ticket_number, "field 'tvTicketNumber'"), R.id.tv_ticket_number, "field 'tvTicketNumber'");
    target.tvTicketDeadDate = finder.castView(finder.findRequiredView(source, R.id.tv_ticket_dead_date, "field 'tvTicketDeadDate'"), R.id.tv_ticket_dead_date, "field 'tvTicketDeadDate'");
    target.tvTicketPrice = finder.castView(finder.findRequiredView(source, R.id.tv_ticket_price, "field 'tvTicketPrice'"), R.id.tv_ticket_price, "field 'tvTicketPrice'");
    target.tvTicketCardNumber = finder.castView(finder.findRequiredView(source, R.id.tv_ticket_card_number, "field 'tvTicketCardNumber'"), R.id.tv_ticket_card_number, "field 'tvTicketCardNumber'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.btn_ticket_buy, "field 'btnTicketBuy' and method 'onClick'");
    target.btnTicketBuy = finder.castView(view, R.id.btn_ticket_buy, "field 'btnTicketBuy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_back has a listener but no field. That is why it does not appear in unbind.
    view = finder.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls every field that bind assigned. The listeners stay on the views, but the views are
    // released with the layout.
    target.ivRight = null;
    target.ivTicketBg = null;
    target.ivQrcode = null;
    target.ivUserIcon = null;
    target.tvUserName = null;
    target.tvUserGender = null;
    target.tvUserCardNumber = null;
    target.tvTicketName = null;
    target.tvTicketNumber = null;
    target.tvTicketDeadDate = null;
    target.tvTicketPrice = null;
    target.tvTicketCardNumber = null;
    target.tvTitle = null;
    target.btnTicketBuy = null;
  }
}
