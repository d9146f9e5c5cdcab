/*
 * Fills the activity's view fields from its layout and wires click handling for it. bind looks up
 * each id in source, casts the view to the field's type, stores it on target and, for clickable
 * views, attaches a listener that forwards to target.onClick. That one onClick tells the views
 * apart by id. bind must run before the activity touches any of these fields. unbind nulls the
 * same fields afterwards, so the activity holds no view references once it is done with them.
 */
package com.galberex.yikatong.activitys.RemoteDiagnosis;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galberex.yikatong.R;
import com.galberex.yikatong.view.CircleImageView;

public class DoctorRegisterUpdateActivity$$ViewBinder<T extends com.galberex.yikatong.activitys.RemoteDiagnosis.DoctorRegisterUpdateActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup here is required: ButterKnife throws with the quoted description if an id is
   * missing from source, so the layout must contain each of these ids.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView converts the found view to the field's declared type, so a layout view of an
    // incompatible class fails during binding rather than at first use.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onClick'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    // DebouncingOnClickListener passes clicks on through doClick and suppresses rapid repeat
    // clicks; this listener and every other one here forward to the same target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_card_no, "field 'etCardNo'");
    target.etCardNo = finder.castView(view, R.id.et_card_no, "field 'etCardNo'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
    target.tvSex = finder.castView(view, R.id.tv_sex, "field 'tvSex'");
    view = finder.findRequiredView(source, R.id.ll_sex, "field 'llSex' and method 'onClick'");
    target.llSex = finder.castView(view, R.id.ll_sex, "field 'llSex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_role, "field 'tvRole'");
    target.tvRole = finder.castView(view, R.id.tv_role, "field 'tvRole'");
    view = finder.findRequiredView(source, R.id.ll_role, "field 'llRole' and method 'onClick'");
    target.llRole = finder.castView(view, R.id.ll_role, "field 'llRole'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_job, "field 'tvJob'");
    target.tvJob = finder.castView(view, R.id.tv_job, "field 'tvJob'");
    view = finder.findRequiredView(source, R.id.ll_job, "field 'llJob' and method 'onClick'");
    target.llJob = finder.castView(view, R.id.ll_job, "field 'llJob'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_site, "field 'tvSite'");
    target.tvSite = finder.castView(view, R.id.tv_site, "field 'tvSite'");
    view = finder.findRequiredView(source, R.id.ll_site, "field 'llSite' and method 'onClick'");
    target.llSite = finder.castView(view, R.id.ll_site, "field 'llSite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The two LinearLayout containers are only stored; they get no click listener.
    view = finder.findRequiredView(source, R.id.linearLayout1, "field 'linearLayout1'");
    target.linearLayout1 = finder.castView(view, R.id.linearLayout1, "field 'linearLayout1'");
    view = finder.findRequiredView(source, R.id.linearLayout2, "field 'linearLayout2'");
    target.linearLayout2 = finder.castView(view, R.id.linearLayout2, "field 'linearLayout2'");
    view = finder.findRequiredView(source, R.id.iv_doctor, "field 'iv_doctor' and method 'onClick'");
    target.iv_doctor = finder.castView(view, R.id.iv_doctor, "field 'iv_doctor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_patient, "field 'iv_patient' and method 'onClick'");
    target.iv_patient = finder.castView(view, R.id.iv_patient, "field 'iv_patient'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'");
    target.tvHint = finder.castView(view, R.id.tv_hint, "field 'tvHint'");
    // tv_back and doctorRegister are looked up only to attach a listener; no field keeps them, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.doctorRegister, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears only the fields set in bind; the click listeners stay attached to the views, which
   * still hold target.
   */
  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.ivHead = null;
    target.etName = null;
    target.etCardNo = null;
    target.etPhone = null;
    target.tvSex = null;
    target.llSex = null;
    target.tvRole = null;
    target.llRole = null;
    target.tvJob = null;
    target.llJob = null;
    target.tvSite = null;
    target.llSite = null;
    target.linearLayout1 = null;
    target.linearLayout2 = null;
    target.iv_doctor = null;
    target.iv_patient = null;
    target.tvHint = null;
  }
}
