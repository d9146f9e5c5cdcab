/*
 * Connects ResidentHealthCardActivity to its layout. bind looks up each view in source by id and
 * casts it into the matching field of the activity. For the more-options icon, the institution
 * row, the QR text, the unbind text and the back view, it attaches a listener that forwards to the
 * single OnClick method, which switches on the view id. unbind nulls the eight view fields.
 */
package com.galberex.yikatong.activitys.ResidentHealthCard;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galberex.yikatong.R;

public class ResidentHealthCardActivity$$ViewBinder<T extends ResidentHealthCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The more-options icon is both kept as a field and given a click listener, so one lookup
    // serves both.
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'OnClick'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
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
    // The next four views are looked up only to attach listeners. The debouncing listener drops
    // clicks that follow each other too quickly, so a double tap does not open a screen twice.
    view = finder.findRequiredView(source, R.id.ll_medical_institution, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_resident_health_card_qr, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_unbind_resident_health_card, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_back, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Only fields are cleared; the listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.ivRight = null;
    target.health_card_bank_iv = null;
    target.head_img = null;
    target.nametv = null;
    target.idcard_tv = null;
    target.starttime_tv = null;
    target.bankcard_tv = null;
  }
}
