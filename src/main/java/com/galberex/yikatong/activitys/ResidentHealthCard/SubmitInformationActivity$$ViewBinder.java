/*
 * Connects the views of SubmitInformationActivity's layout to its fields and sends clicks to its
 * onClick method. bind looks up each id in the source, casts the view to the field's type and, for
 * clickable ids, installs a DebouncingOnClickListener that forwards to target.onClick. unbind
 * clears the fields again. Each id looked up here must exist in the layout, otherwise binding
 * fails before the activity can use any field.
 */
package com.galberex.yikatong.activitys.ResidentHealthCard;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galberex.yikatong.R;

public class SubmitInformationActivity$$ViewBinder<T extends SubmitInformationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, and the quoted text names the field or method
    // in that error message.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onClick'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    // The debouncing listener ignores further clicks until the first one has been handled on the
    // main thread, so a double tap on this image opens only one picker or camera.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_head_status, "field 'ivHeadStatus'");
    target.ivHeadStatus = finder.castView(view, R.id.iv_head_status, "field 'ivHeadStatus'");
    // The ID card front and back images are clickable like the portrait, and all three share the
    // activity's single onClick, which branches on the view id.
    view = finder.findRequiredView(source, R.id.iv_card_font, "field 'ivCardFont' and method 'onClick'");
    target.ivCardFont = finder.castView(view, R.id.iv_card_font, "field 'ivCardFont'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_card_font_status, "field 'ivCardFontStatus'");
    target.ivCardFontStatus = finder.castView(view, R.id.iv_card_font_status, "field 'ivCardFontStatus'");
    view = finder.findRequiredView(source, R.id.iv_card_back, "field 'ivCardBack' and method 'onClick'");
    target.ivCardBack = finder.castView(view, R.id.iv_card_back, "field 'ivCardBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_card_back_status, "field 'ivCardBackStatus'");
    target.ivCardBackStatus = finder.castView(view, R.id.iv_card_back_status, "field 'ivCardBackStatus'");
    view = finder.findRequiredView(source, R.id.et_user_name, "field 'etUserName'");
    target.etUserName = finder.castView(view, R.id.et_user_name, "field 'etUserName'");
    view = finder.findRequiredView(source, R.id.et_user_born_date, "field 'etUserBornDate'");
    target.etUserBornDate = finder.castView(view, R.id.et_user_born_date, "field 'etUserBornDate'");
    view = finder.findRequiredView(source, R.id.et_user_gender, "field 'etUserGender'");
    target.etUserGender = finder.castView(view, R.id.et_user_gender, "field 'etUserGender'");
    view = finder.findRequiredView(source, R.id.et_user_nation, "field 'etUserNation'");
    target.etUserNation = finder.castView(view, R.id.et_user_nation, "field 'etUserNation'");
    view = finder.findRequiredView(source, R.id.et_user_card_number, "field 'etUserCardNumber'");
    target.etUserCardNumber = finder.castView(view, R.id.et_user_card_number, "field 'etUserCardNumber'");
    view = finder.findRequiredView(source, R.id.et_user_card_validity_date, "field 'etUserValidityDate'");
    target.etUserValidityDate = finder.castView(view, R.id.et_user_card_validity_date, "field 'etUserValidityDate'");
    view = finder.findRequiredView(source, R.id.et_user_phone, "field 'etUserPhone'");
    target.etUserPhone = finder.castView(view, R.id.et_user_phone, "field 'etUserPhone'");
    // tv_back and btn_commit are looked up only to attach listeners, because the activity has no
    // fields for them.
    view = finder.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    // Debouncing here keeps a quick double tap on the commit button from starting a second
    // validation and submission.
    view = finder.findRequiredView(source, R.id.btn_commit, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
  }

  /**
   * Only the fields are set to null; the listeners attached in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.ivHead = null;
    target.ivHeadStatus = null;
    target.ivCardFont = null;
    target.ivCardFontStatus = null;
    target.ivCardBack = null;
    target.ivCardBackStatus = null;
    target.etUserName = null;
    target.etUserBornDate = null;
    target.etUserGender = null;
    target.etUserNation = null;
    target.etUserCardNumber = null;
    target.etUserValidityDate = null;
    target.etUserPhone = null;
  }
}
