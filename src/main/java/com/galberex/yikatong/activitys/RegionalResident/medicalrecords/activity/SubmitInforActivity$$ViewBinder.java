/*
 * Binds SubmitInforActivity's annotated view fields to their layout views and clears them again
 * when ButterKnife binds or unbinds that activity. Each field is looked up by id as a required
 * view and cast to the field's type. The quoted field name appears in the error ButterKnife raises
 * if a view is missing or of the wrong type.
 */
package com.galberex.yikatong.activitys.RegionalResident.medicalrecords.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.galberex.yikatong.R;

public class SubmitInforActivity$$ViewBinder<T extends SubmitInforActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every binding is required, so the layout must contain all eight ids.
    view = finder.findRequiredView(source, R.id.iv_true_name_status, "field 'userIv'");
    target.userIv = finder.castView(view, R.id.iv_true_name_status, "field 'userIv'");
    view = finder.findRequiredView(source, R.id.et_true_name, "field 'nameEt'");
    target.nameEt = finder.castView(view, R.id.et_true_name, "field 'nameEt'");
    view = finder.findRequiredView(source, R.id.et_id_num, "field 'idNumEt'");
    target.idNumEt = finder.castView(view, R.id.et_id_num, "field 'idNumEt'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'phoneEt'");
    target.phoneEt = finder.castView(view, R.id.et_phone, "field 'phoneEt'");
    view = finder.findRequiredView(source, R.id.et_email, "field 'emailEt'");
    target.emailEt = finder.castView(view, R.id.et_email, "field 'emailEt'");
    view = finder.findRequiredView(source, R.id.bt_sumbit, "field 'sumbitBt'");
    target.sumbitBt = finder.castView(view, R.id.bt_sumbit, "field 'sumbitBt'");
    view = finder.findRequiredView(source, R.id.tv_back, "field 'backTv'");
    target.backTv = finder.castView(view, R.id.tv_back, "field 'backTv'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.tv_title, "field 'titleTv'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each field drops the references, so the target no longer holds its views after
    // unbinding.
    target.userIv = null;
    target.nameEt = null;
    target.idNumEt = null;
    target.phoneEt = null;
    target.emailEt = null;
    target.sumbitBt = null;
    target.backTv = null;
    target.titleTv = null;
  }
}
