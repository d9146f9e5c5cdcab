/*
 * Binds TicketBuyRenewFragment's ticket number and ID card number input fields from the fragment's
 * view. Clicks on the confirm view go to ticketSearch through a debouncing listener. unbind nulls
 * only the two input fields and leaves the click listener attached.
 */
package com.galberex.yikatong.activitys.YearTicket;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galberex.yikatong.R;

public class TicketBuyRenewFragment$$ViewBinder<T extends TicketBuyRenewFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_ticket_no, "field 'etTicketNo'");
    target.etTicketNo = finder.castView(view, R.id.et_ticket_no, "field 'etTicketNo'");
    view = finder.findRequiredView(source, R.id.et_search_card_no, "field 'etSearchCardNo'");
    target.etSearchCardNo = finder.castView(view, R.id.et_search_card_no, "field 'etSearchCardNo'");
    // The description string labels the error raised when the layout has no confirm view.
    view = finder.findRequiredView(source, R.id.confirm, "method 'ticketSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.ticketSearch(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    target.etTicketNo = null;
    target.etSearchCardNo = null;
  }
}
