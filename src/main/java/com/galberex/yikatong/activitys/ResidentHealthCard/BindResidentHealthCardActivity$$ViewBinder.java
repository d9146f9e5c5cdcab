/*
 * Connects a BindResidentHealthCardActivity to its layout. bind finds each required view by id,
 * casts it into the matching activity field, and attaches debounced listeners that forward clicks
 * to the activity's single OnClick. That handler then switches on the clicked view's id. Three
 * views send clicks: the terms notice, the bind button and the back view. unbind nulls the nine
 * view fields but leaves the listeners on the views.
 */
package com.galberex.yikatong.activitys.ResidentHealthCard;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galberex.yikatong.R;

public class BindResidentHealthCardActivity$$ViewBinder<T extends BindResidentHealthCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The terms notice is both a field and a click source, so the same view object is cast into
    // tvNotice and then given a listener.
    view = finder.findRequiredView(source, R.id.tv_resident_health_card_notice, "field 'tvNotice' and method 'OnClick'");
    target.tvNotice = finder.castView(view, R.id.tv_resident_health_card_notice, "field 'tvNotice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    // The local view variable is reused for each lookup. The listener set above already belongs to
    // the notice view, so reassigning the variable does not affect it.
    view = finder.findRequiredView(source, R.id.cb_agree, "field 'cbAgree'");
    target.cbAgree = finder.castView(view, R.id.cb_agree, "field 'cbAgree'");
    view = finder.findRequiredView(source, R.id.health_card_bank_iv, "field 'health_card_bank_iv'");
    target.health_card_bank_iv = finder.castView(view, R.id.health_card_bank_iv, "field 'health_card_bank_iv'");
    view = finder.findRequiredView(source, R.id.head_img, "field 'head_img'");
    target.head_img = finder.castView(view, R.id.head_img, "field 'head_img'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nametv'");
    target.nametv = finder.castView(view, R.id.name_tv, "field 'nametv'");
    view = finder.findRequiredView(source, R.id.idcard_tv, "field 'idcard_tv'");
    target.idcard_tv = finder.castView(view, R.id.idcard_tv, "field 'idcard_tv'");
    view = finder.findRequiredView(source, R.id.starttime_tv, "field 'starttime_tv'");
    target.starttime_tv = finder.castView(view, R.id.starttime_tv, "field 'starttime_tv'");
    view = finder.findRequiredView(source, R.id.bankcard_tv, "field 'bankcard_tv'");
    target.bankcard_tv = finder.castView(view, R.id.bankcard_tv, "field 'bankcard_tv'");
    // The bind button and back view get no fields, only click listeners.
    view = finder.findRequiredView(source, R.id.btn_bind_resident_health_card, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_back, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * The three click listeners stay attached; only the view fields are released.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvNotice = null;
    target.cbAgree = null;
    target.health_card_bank_iv = null;
    target.head_img = null;
    target.nametv = null;
    target.idcard_tv = null;
    target.starttime_tv = null;
    target.bankcard_tv = null;
  }
}
