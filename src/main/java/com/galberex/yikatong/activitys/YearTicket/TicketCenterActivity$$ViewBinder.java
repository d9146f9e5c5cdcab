/*
 * Connects the ticket-center layout to the fields and click handler of a TicketCenterActivity.
 * bind looks up each required view by id in source, casts it to the field's declared type and
 * stores it on the target. For seven clickable ids it installs a listener that forwards to
 * target.OnClick. unbind clears the twelve stored fields again but leaves those listeners on the
 * views.
 */
package com.galberex.yikatong.activitys.YearTicket;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.galberex.yikatong.R;
import com.galberex.yikatong.view.MyListView;

/**
 * Generic on T, so the same binder also serves any subclass of TicketCenterActivity; it writes
 * directly into the activity's package-visible fields.
 */
public class TicketCenterActivity$$ViewBinder<T extends TicketCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so
    // every id listed here must exist in the inflated layout before bind runs.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_identify_style, "field 'tvIdentifyStyle'");
    target.tvIdentifyStyle = finder.castView(view, R.id.tv_identify_style, "field 'tvIdentifyStyle'");
    view = finder.findRequiredView(source, R.id.lv_my_ticket, "field 'lvMyTicket'");
    target.lvMyTicket = finder.castView(view, R.id.lv_my_ticket, "field 'lvMyTicket'");
    view = finder.findRequiredView(source, R.id.lv_my_buy_ticket, "field 'lvMyBuyTicket'");
    target.lvMyBuyTicket = finder.castView(view, R.id.lv_my_buy_ticket, "field 'lvMyBuyTicket'");
    view = finder.findRequiredView(source, R.id.lv_expire_ticket, "field 'lvExpireTicket'");
    target.lvExpireTicket = finder.castView(view, R.id.lv_expire_ticket, "field 'lvExpireTicket'");
    view = finder.findRequiredView(source, R.id.tv_my_ticket, "field 'tvMyTicket' and method 'OnClick'");
    target.tvMyTicket = finder.castView(view, R.id.tv_my_ticket, "field 'tvMyTicket'");
    // Each clickable view funnels into the single OnClick method, which tells them apart by view
    // id; the debouncing listener ignores rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_my_buy_ticket, "field 'tvMyBuyTicket' and method 'OnClick'");
    target.tvMyBuyTicket = finder.castView(view, R.id.tv_my_buy_ticket, "field 'tvMyBuyTicket'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_expire_ticket, "field 'tvExpireTicket' and method 'OnClick'");
    target.tvExpireTicket = finder.castView(view, R.id.tv_expire_ticket, "field 'tvExpireTicket'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // The two banners are stored under the names banner_home and banner_home2, which differ from
    // their layout ids convenientBanner and convenientBanner2.
    view = finder.findRequiredView(source, R.id.convenientBanner, "field 'banner_home'");
    target.banner_home = finder.castView(view, R.id.convenientBanner, "field 'banner_home'");
    view = finder.findRequiredView(source, R.id.convenientBanner2, "field 'banner_home2'");
    target.banner_home2 = finder.castView(view, R.id.convenientBanner2, "field 'banner_home2'");
    view = finder.findRequiredView(source, R.id.iv_go_to_buy_ticket, "field 'ivGoToBuyTicket' and method 'OnClick'");
    target.ivGoToBuyTicket = finder.castView(view, R.id.iv_go_to_buy_ticket, "field 'ivGoToBuyTicket'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    // view_line is kept as a plain View, so no cast is needed.
    target.viewLine = view;
    // These three ids get a click listener but no field, because the activity only reacts to their
    // clicks and never reads them otherwise.
    view = finder.findRequiredView(source, R.id.tv_back, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_identify, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_ticket_buy, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  /**
   * Nulls every field that bind assigned, so the activity stops referencing its views; the
   * listeners set in bind stay attached.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvIdentifyStyle = null;
    target.lvMyTicket = null;
    target.lvMyBuyTicket = null;
    target.lvExpireTicket = null;
    target.tvMyTicket = null;
    target.tvMyBuyTicket = null;
    target.tvExpireTicket = null;
    target.banner_home = null;
    target.banner_home2 = null;
    target.ivGoToBuyTicket = null;
    target.viewLine = null;
  }
}
