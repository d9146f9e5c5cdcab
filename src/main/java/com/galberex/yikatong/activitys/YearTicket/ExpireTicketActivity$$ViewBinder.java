/*
 * Wires an ExpireTicketActivity's two expired-card lists and its title to fields, and requires
 * each view to be present by id. It sends back-button clicks through a debouncing listener to the
 * activity's handler, which is named OnClick with a capital O. unbind clears the three fields.
 */
package com.galberex.yikatong.activitys.YearTicket;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galberex.yikatong.R;

public class ExpireTicketActivity$$ViewBinder<T extends com.galberex.yikatong.activitys.YearTicket.ExpireTicketActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_my_expire_ticket, "field 'lvMyExpireTicket'");
    target.lvMyExpireTicket = finder.castView(view, R.id.lv_my_expire_ticket, "field 'lvMyExpireTicket'");
    view = finder.findRequiredView(source, R.id.lv_my_buy_expire_ticket, "field 'lvMyBuyExpireTicket'");
    target.lvMyBuyExpireTicket = finder.castView(view, R.id.lv_my_buy_expire_ticket, "field 'lvMyBuyExpireTicket'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_back, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the method as the activity declares it, spelled OnClick, not onClick.
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the back-button listener stays on its view.
    target.lvMyExpireTicket = null;
    target.lvMyBuyExpireTicket = null;
    target.tvTitle = null;
  }
}
