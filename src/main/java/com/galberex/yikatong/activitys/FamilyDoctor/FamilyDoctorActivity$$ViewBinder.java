/*
 * Connects a FamilyDoctorActivity's views to its fields and click handler. bind looks up each
 * required view id in the source and casts four of them into the target's fields. It then attaches
 * a DebouncingOnClickListener to ten ids, each forwarding to the single target.OnClick, which
 * tells them apart by view id. unbind only clears the four field references; the listeners stay on
 * their views.
 */
package com.galberex.yikatong.activitys.FamilyDoctor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galberex.yikatong.R;
import com.galberex.yikatong.view.MyListView;

public class FamilyDoctorActivity$$ViewBinder<T extends FamilyDoctorActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error if the id is absent from the source, and the quoted text
    // names the field or method that needed it.
    view = finder.findRequiredView(source, R.id.health_lv, "field 'healthlv'");
    target.healthlv = finder.castView(view, R.id.health_lv, "field 'healthlv'");
    view = finder.findRequiredView(source, R.id.tv_back, "field 'backTv' and method 'OnClick'");
    target.backTv = finder.castView(view, R.id.tv_back, "field 'backTv'");
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a quick double tap does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.tv_title, "field 'titleTv'");
    // iv_right is an ImageView, and castView casts to the field's declared type ImageView even
    // though the field is called rightTv.
    view = finder.findRequiredView(source, R.id.iv_right, "field 'rightTv' and method 'OnClick'");
    target.rightTv = finder.castView(view, R.id.iv_right, "field 'rightTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // These ids have no field on the target; only a listener is attached, and the view reference
    // is dropped after this block.
    view = finder.findRequiredView(source, R.id.myfamily_doctor_iv, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.health_test_iv, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.confirm_drug_iv, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sign_service_ll, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.more_knowledge_tv, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.myfamily_iv, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.zixun_iv, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_sign, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Only the four bound fields are cleared, because the click-only views were never stored on the
   * target.
   */
  @Override
  public void unbind(T target) {
    target.healthlv = null;
    target.backTv = null;
    target.titleTv = null;
    target.rightTv = null;
  }
}
