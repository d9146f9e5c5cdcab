/*
 * Connects the confirmation screen's layout to its view fields: bind looks up fifteen views by
 * resource id in the given source and assigns each one, cast to the field's type, onto the target
 * activity, and unbind sets the same fields back to null. The two methods mirror each other field
 * for field, so a view added to one must be added to the other. Binding has to run after the
 * layout is set, since each lookup needs its view to already exist.
 */
package com.galberex.yikatong.activitys.Payment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galberex.yikatong.R;

public class TrueNameConfirmActivity$$ViewBinder<T extends com.galberex.yikatong.activitys.Payment.TrueNameConfirmActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each lookup reuses the single view variable. findRequiredView throws an exception naming the
   * field (the third argument) when the id is absent from source. A layout missing any of these
   * ids therefore stops binding at that point, and the later fields stay unset.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView converts the view to the declared field type. If the layout holds an incompatible
    // widget class under that id, it also fails with an error citing the same field description.
    view = finder.findRequiredView(source, R.id.iv_true_name_img, "field 'ivTrueNameImg'");
    target.ivTrueNameImg = finder.castView(view, R.id.iv_true_name_img, "field 'ivTrueNameImg'");
    view = finder.findRequiredView(source, R.id.iv_true_name_delete, "field 'ivTrueNameDelete'");
    target.ivTrueNameDelete = finder.castView(view, R.id.iv_true_name_delete, "field 'ivTrueNameDelete'");
    view = finder.findRequiredView(source, R.id.et_true_name, "field 'etTrueName'");
    target.etTrueName = finder.castView(view, R.id.et_true_name, "field 'etTrueName'");
    view = finder.findRequiredView(source, R.id.et_card_no, "field 'etCardNo'");
    target.etCardNo = finder.castView(view, R.id.et_card_no, "field 'etCardNo'");
    view = finder.findRequiredView(source, R.id.bn_commite, "field 'bnCommite'");
    target.bnCommite = finder.castView(view, R.id.bn_commite, "field 'bnCommite'");
    view = finder.findRequiredView(source, R.id.iv_true_name_status, "field 'ivTrueNameStatus'");
    target.ivTrueNameStatus = finder.castView(view, R.id.iv_true_name_status, "field 'ivTrueNameStatus'");
    view = finder.findRequiredView(source, R.id.tv_true_name_status, "field 'tvTrueNameStatus'");
    target.tvTrueNameStatus = finder.castView(view, R.id.tv_true_name_status, "field 'tvTrueNameStatus'");
    view = finder.findRequiredView(source, R.id.bn_resetcheck, "field 'bnResetcheck'");
    target.bnResetcheck = finder.castView(view, R.id.bn_resetcheck, "field 'bnResetcheck'");
    view = finder.findRequiredView(source, R.id.ll_stauts, "field 'llStauts'");
    target.llStauts = finder.castView(view, R.id.ll_stauts, "field 'llStauts'");
    view = finder.findRequiredView(source, R.id.img_container, "field 'imgContainer'");
    target.imgContainer = finder.castView(view, R.id.img_container, "field 'imgContainer'");
    view = finder.findRequiredView(source, R.id.sv_confirm, "field 'svConfirm'");
    target.svConfirm = finder.castView(view, R.id.sv_confirm, "field 'svConfirm'");
    view = finder.findRequiredView(source, R.id.tv_true_name, "field 'tvTrueName'");
    target.tvTrueName = finder.castView(view, R.id.tv_true_name, "field 'tvTrueName'");
    view = finder.findRequiredView(source, R.id.tv_id_num, "field 'tvIdNum'");
    target.tvIdNum = finder.castView(view, R.id.tv_id_num, "field 'tvIdNum'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
  }

  /**
   * Drops every view reference that bind set, so the target no longer holds any of them after
   * teardown. The target's other state is left as it is.
   */
  @Override public void unbind(T target) {
    target.ivTrueNameImg = null;
    target.ivTrueNameDelete = null;
    target.etTrueName = null;
    target.etCardNo = null;
    target.bnCommite = null;
    target.ivTrueNameStatus = null;
    target.tvTrueNameStatus = null;
    target.bnResetcheck = null;
    target.llStauts = null;
    target.imgContainer = null;
    target.svConfirm = null;
    target.tvTrueName = null;
    target.tvIdNum = null;
    target.tvTitle = null;
    target.tvBack = null;
  }
}
