/*
 * Wires MedicalFragment's view fields and its click handler to the views of an inflated layout,
 * for the ButterKnife library to call. bind looks up each id in source through the Finder, casts
 * the view to the field's type and stores it on the target. For 17 ids it also attaches a listener
 * that forwards to target.onClick. unbind clears the 28 view fields again. The ids here must match
 * the @Bind fields and the @OnClick id list in MedicalFragment.
 */
package com.galberex.yikatong.activitys.Home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.galberex.yikatong.R;

/**
 * T is bounded by MedicalFragment so that its package-private fields can be assigned directly,
 * which also requires this binder to stay in the same package.
 */
public class MedicalFragment$$ViewBinder<T extends MedicalFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent from the layout, with the quoted description in
   * the message, so a layout that drops any of these ids fails at bind time rather than later with
   * a null field. castView casts to the field's declared type and uses the description to name the
   * field if the cast fails. target is final because each anonymous listener captures it.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each listener goes onto the view found just before
    // it, so a lookup and its setOnClickListener must stay next to each other.
    View view;
    view = finder.findRequiredView(source, R.id.convenientBanner, "field 'banner_home'");
    target.banner_home = finder.castView(view, R.id.convenientBanner, "field 'banner_home'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'onClick'");
    target.iv_right = finder.castView(view, R.id.iv_right, "field 'iv_right'");
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before the re-enable step
    // posted by the previous click has run, then calls doClick. Every listener here passes the
    // clicked View itself, so MedicalFragment.onClick tells the sources apart by getId.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.remoteDiagnosis_radioGroup, "field 'remoteDiagnosisRadioGroup'");
    target.remoteDiagnosisRadioGroup = finder.castView(view, R.id.remoteDiagnosis_radioGroup, "field 'remoteDiagnosisRadioGroup'");
    view = finder.findRequiredView(source, R.id.ll_inquiryPerson_radio, "field 'll_inquiryPerson_radio'");
    target.ll_inquiryPerson_radio = finder.castView(view, R.id.ll_inquiryPerson_radio, "field 'll_inquiryPerson_radio'");
    view = finder.findRequiredView(source, R.id.ll_doctor_radio, "field 'll_doctor_radio'");
    target.ll_doctor_radio = finder.castView(view, R.id.ll_doctor_radio, "field 'll_doctor_radio'");
    view = finder.findRequiredView(source, R.id.ll_artificer_radio, "field 'll_artificer_radio'");
    target.ll_artificer_radio = finder.castView(view, R.id.ll_artificer_radio, "field 'll_artificer_radio'");
    // As the description string says, this view is bound to both a field and the click method; the
    // same pairing repeats through city_select.
    view = finder.findRequiredView(source, R.id.appointment, "field 'appointment' and method 'onClick'");
    target.appointment = finder.castView(view, R.id.appointment, "field 'appointment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.commonpatient, "field 'commonpatient' and method 'onClick'");
    target.commonpatient = finder.castView(view, R.id.commonpatient, "field 'commonpatient'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_patient, "field 'llPatient' and method 'onClick'");
    target.llPatient = finder.castView(view, R.id.ll_patient, "field 'llPatient'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_doctor, "field 'llDoctor' and method 'onClick'");
    target.llDoctor = finder.castView(view, R.id.ll_doctor, "field 'llDoctor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_artificer_jc, "field 'llArtificerJc' and method 'onClick'");
    target.llArtificerJc = finder.castView(view, R.id.ll_artificer_jc, "field 'llArtificerJc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_artificer_zf, "field 'llArtificerZf' and method 'onClick'");
    target.llArtificerZf = finder.castView(view, R.id.ll_artificer_zf, "field 'llArtificerZf'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.medicalExpenses, "field 'MedicalExpense' and method 'onClick'");
    target.MedicalExpense = finder.castView(view, R.id.medicalExpenses, "field 'MedicalExpense'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mdcexaminationreport, "field 'mdcexaminationreport' and method 'onClick'");
    target.mdcexaminationreport = finder.castView(view, R.id.mdcexaminationreport, "field 'mdcexaminationreport'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.healthrecord, "field 'healthrecord' and method 'onClick'");
    target.healthrecord = finder.castView(view, R.id.healthrecord, "field 'healthrecord'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.healthattainmenttest, "field 'healthattainmenttest' and method 'onClick'");
    target.healthattainmenttest = finder.castView(view, R.id.healthattainmenttest, "field 'healthattainmenttest'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.selftest, "field 'selftest' and method 'onClick'");
    target.selftest = finder.castView(view, R.id.selftest, "field 'selftest'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.healthknowledge, "field 'healthknowledge' and method 'onClick'");
    target.healthknowledge = finder.castView(view, R.id.healthknowledge, "field 'healthknowledge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.healthjournal, "field 'healthjournal' and method 'onClick'");
    target.healthjournal = finder.castView(view, R.id.healthjournal, "field 'healthjournal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.healthtools, "field 'healthtools' and method 'onClick'");
    target.healthtools = finder.castView(view, R.id.healthtools, "field 'healthtools'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.city_select, "field 'city_select' and method 'onClick'");
    target.city_select = finder.castView(view, R.id.city_select, "field 'city_select'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here to YLBK only fields are bound and no listener is attached, so clicks on these
    // views never reach onClick.
    view = finder.findRequiredView(source, R.id.chooseText, "field 'chooseText'");
    target.chooseText = finder.castView(view, R.id.chooseText, "field 'chooseText'");
    view = finder.findRequiredView(source, R.id.arrow, "field 'arrow'");
    target.arrow = finder.castView(view, R.id.arrow, "field 'arrow'");
    view = finder.findRequiredView(source, R.id.ZHYL, "field 'zhyl'");
    target.zhyl = finder.castView(view, R.id.ZHYL, "field 'zhyl'");
    view = finder.findRequiredView(source, R.id.JY, "field 'jy'");
    target.jy = finder.castView(view, R.id.JY, "field 'jy'");
    view = finder.findRequiredView(source, R.id.YCZD, "field 'yczd'");
    target.yczd = finder.castView(view, R.id.YCZD, "field 'yczd'");
    view = finder.findRequiredView(source, R.id.YLBK, "field 'ylbk'");
    target.ylbk = finder.castView(view, R.id.YLBK, "field 'ylbk'");
    // family_doctor is bound to the click method only, with no field, which is why unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.family_doctor, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls only the fields; no listener is removed, so the views keep forwarding clicks to the
   * target for as long as they exist. MedicalFragment.onDestroyView reaches this through
   * ButterKnife.unbind.
   */
  @Override
  public void unbind(T target) {
    target.banner_home = null;
    target.iv_right = null;
    target.tvTitle = null;
    target.remoteDiagnosisRadioGroup = null;
    target.ll_inquiryPerson_radio = null;
    target.ll_doctor_radio = null;
    target.ll_artificer_radio = null;
    target.appointment = null;
    target.commonpatient = null;
    target.llPatient = null;
    target.llDoctor = null;
    target.llArtificerJc = null;
    target.llArtificerZf = null;
    target.MedicalExpense = null;
    target.mdcexaminationreport = null;
    target.healthrecord = null;
    target.healthattainmenttest = null;
    target.selftest = null;
    target.healthknowledge = null;
    target.healthjournal = null;
    target.healthtools = null;
    target.city_select = null;
    target.chooseText = null;
    target.arrow = null;
    target.zhyl = null;
    target.jy = null;
    target.yczd = null;
    target.ylbk = null;
  }
}
