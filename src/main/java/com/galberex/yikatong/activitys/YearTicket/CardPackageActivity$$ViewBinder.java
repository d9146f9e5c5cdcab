/*
 * Binds the card-package screen's views to the activity's fields and sends taps to its click
 * handler. bind looks up each required view by id in the source, casts it to the field's type and
 * stores it on the target. Eight of the views also get a listener that forwards taps to
 * target.OnClick, where a switch on the view id picks the action. unbind sets the same sixteen
 * fields back to null. It must run only after bind, and no view field should be used after it.
 */
package com.galberex.yikatong.activitys.YearTicket;

import android.view.View;

import com.galberex.yikatong.R;

public class CardPackageActivity$$ViewBinder<T extends com.galberex.yikatong.activitys.YearTicket.CardPackageActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses the same pattern: find the view by id, store the cast result on the target,
   * and for clickable views attach a listener. A single local view variable is reused for every
   * step, so each listener has to be attached before the variable is reassigned.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field, and the method when there is one, in the error that
    // ButterKnife's findRequiredView raises if the layout lacks this id. Binding therefore fails
    // at once instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'backTv' and method 'OnClick'");
    target.backTv = finder.castView(view, R.id.tv_back, "field 'backTv'");
    // ButterKnife's DebouncingOnClickListener drops a click that arrives too soon after another,
    // so a double tap cannot, for example, start the same activity twice. Every listener in this
    // method calls the one target.OnClick.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.tv_title, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'rightTv' and method 'OnClick'");
    target.rightTv = finder.castView(view, R.id.tv_right, "field 'rightTv'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.handle_travel_card, "field 'handleTravel' and method 'OnClick'");
    target.handleTravel = finder.castView(view, R.id.handle_travel_card, "field 'handleTravel'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.activation_travel_card, "field 'activationTravel' and method 'OnClick'");
    target.activationTravel = finder.castView(view, R.id.activation_travel_card, "field 'activationTravel'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bus_scan, "field 'busScan' and method 'OnClick'");
    target.busScan = finder.castView(view, R.id.bus_scan, "field 'busScan'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.health_card, "field 'healthCard' and method 'OnClick'");
    target.healthCard = finder.castView(view, R.id.health_card, "field 'healthCard'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_my_card, "field 'myCardTv' and method 'OnClick'");
    target.myCardTv = finder.castView(view, R.id.tv_my_card, "field 'myCardTv'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_travel_status, "field 'travelStatusTv'");
    target.travelStatusTv = finder.castView(view, R.id.tv_travel_status, "field 'travelStatusTv'");
    view = finder.findRequiredView(source, R.id.tv_bus_qr_status, "field 'busQrStatusTv'");
    target.busQrStatusTv = finder.castView(view, R.id.tv_bus_qr_status, "field 'busQrStatusTv'");
    view = finder.findRequiredView(source, R.id.health_card_status, "field 'healthCardStatusTv'");
    target.healthCardStatusTv = finder.castView(view, R.id.health_card_status, "field 'healthCardStatusTv'");
    // This listener is only the starting one: getTicketData in the activity replaces it with an
    // empty listener when the order list comes back empty.
    view = finder.findRequiredView(source, R.id.tv_my_ticket, "field 'myTicketTv' and method 'OnClick'");
    target.myTicketTv = finder.castView(view, R.id.tv_my_ticket, "field 'myTicketTv'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lv_my_ticket, "field 'myTicketLv'");
    target.myTicketLv = finder.castView(view, R.id.lv_my_ticket, "field 'myTicketLv'");
    view = finder.findRequiredView(source, R.id.lv_my_ticket2, "field 'myTicketLv2'");
    target.myTicketLv2 = finder.castView(view, R.id.lv_my_ticket2, "field 'myTicketLv2'");
    view = finder.findRequiredView(source, R.id.lv_my_ticket3, "field 'myTicketLv3'");
    target.myTicketLv3 = finder.castView(view, R.id.lv_my_ticket3, "field 'myTicketLv3'");
    view = finder.findRequiredView(source, R.id.lv_my_buy_ticket, "field 'myBuyTicketLv'");
    target.myBuyTicketLv = finder.castView(view, R.id.lv_my_buy_ticket, "field 'myBuyTicketLv'");
  }

  /**
   * Nulls every field set in bind so the target no longer refers to views after unbinding. The
   * listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.backTv = null;
    target.titleTv = null;
    target.rightTv = null;
    target.handleTravel = null;
    target.activationTravel = null;
    target.busScan = null;
    target.healthCard = null;
    target.myCardTv = null;
    target.travelStatusTv = null;
    target.busQrStatusTv = null;
    target.healthCardStatusTv = null;
    target.myTicketTv = null;
    target.myTicketLv = null;
    target.myTicketLv2 = null;
    target.myTicketLv3 = null;
    target.myBuyTicketLv = null;
  }
}
