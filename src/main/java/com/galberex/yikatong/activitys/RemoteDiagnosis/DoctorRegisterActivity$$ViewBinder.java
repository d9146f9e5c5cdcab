/*
 * Binds the views of DoctorRegisterActivity's layout to its fields and click handler, looking up
 * each view id with the ButterKnife Finder in the source passed to bind. Every lookup is required,
 * so a layout that lacks any of these ids fails binding, with a description string that names the
 * field or method. Nine views route their clicks to the activity's single onClick(View), which
 * then branches on the view id. unbind clears the seventeen view fields but leaves the click
 * listeners attached to the views.
 */
package com.galberex.yikatong.activitys.RemoteDiagnosis;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galberex.yikatong.R;

public class DoctorRegisterActivity$$ViewBinder<T extends DoctorRegisterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One local view variable is reused for every lookup, and each findRequiredView is followed by
   * castView to the declared type of the target field, so a layout view of a different type than
   * its field fails at that cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The description names both the field and onClick, so a missing iv_head is reported for both
    // uses.
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onClick'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    // DebouncingOnClickListener drops a repeat click that arrives before it has re-enabled itself,
    // so a quick double tap does not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // target is a final parameter, which is what allows each anonymous listener to capture it
        // and forward to onClick.
        target.onClick(p0);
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
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_role, "field 'tvRole'");
    target.tvRole = finder.castView(view, R.id.tv_role, "field 'tvRole'");
    view = finder.findRequiredView(source, R.id.ll_role, "field 'llRole' and method 'onClick'");
    target.llRole = finder.castView(view, R.id.ll_role, "field 'llRole'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_job, "field 'tvJob'");
    target.tvJob = finder.castView(view, R.id.tv_job, "field 'tvJob'");
    view = finder.findRequiredView(source, R.id.ll_job, "field 'llJob' and method 'onClick'");
    target.llJob = finder.castView(view, R.id.ll_job, "field 'llJob'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_site, "field 'tvSite'");
    target.tvSite = finder.castView(view, R.id.tv_site, "field 'tvSite'");
    view = finder.findRequiredView(source, R.id.ll_site, "field 'llSite' and method 'onClick'");
    target.llSite = finder.castView(view, R.id.ll_site, "field 'llSite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linearLayout1, "field 'linearLayout1'");
    target.linearLayout1 = finder.castView(view, R.id.linearLayout1, "field 'linearLayout1'");
    view = finder.findRequiredView(source, R.id.linearLayout2, "field 'linearLayout2'");
    target.linearLayout2 = finder.castView(view, R.id.linearLayout2, "field 'linearLayout2'");
    view = finder.findRequiredView(source, R.id.iv_doctor, "field 'iv_doctor' and method 'onClick'");
    target.iv_doctor = finder.castView(view, R.id.iv_doctor, "field 'iv_doctor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_patient, "field 'iv_patient' and method 'onClick'");
    target.iv_patient = finder.castView(view, R.id.iv_patient, "field 'iv_patient'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_back and doctorRegister are bound only for the click method, so bind assigns no field for
    // them and unbind has nothing to clear.
    view = finder.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.doctorRegister, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls each field that bind assigned, so the target drops its references to the views. The
   * listeners that bind installed are not removed.
   */
  @Override public void unbind(T target) {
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
  }
}
