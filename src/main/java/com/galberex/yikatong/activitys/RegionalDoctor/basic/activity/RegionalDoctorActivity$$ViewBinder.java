/*
 * Connects the views of RegionalDoctorActivity to its fields. bind looks up 17 views by id in the
 * source, casts each into the matching field of the target, and attaches a click listener to 13 of
 * them. Each listener forwards to target.onClick, which branches on the view id. The three
 * progress rings get no listener. unbind sets all 17 fields back to null, so the activity's view
 * fields are usable only between the two calls. bind has to run after the layout that holds these
 * ids has been set.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galberex.yikatong.R;
import com.galberex.yikatong.view.DoctorRoundProgress;

/**
 * The type bound lets the binder write the activity's package-private fields directly, so those
 * fields must stay non-private and stay in this package.
 */
public class RegionalDoctorActivity$$ViewBinder<T extends RegionalDoctorActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused: each lookup result is cast into its field, and given a listener if
    // it has a click method, before the next lookup overwrites it.
    View view;
    // findRequiredView fails when the id is missing from the source, and the description string
    // names the field and method in that error. A layout without tv_back therefore stops binding
    // here instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
    // The debouncing listener ignores a click that arrives before clicks are re-enabled on the
    // main thread, so a quick double tap does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The title has no click method, so it is only looked up and cast.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'onClick'");
    target.iv_right = finder.castView(view, R.id.iv_right, "field 'iv_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.sign_application, "field 'sign_application' and method 'onClick'");
    target.sign_application = finder.castView(view, R.id.sign_application, "field 'sign_application'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.sign_residents, "field 'sign_residents' and method 'onClick'");
    target.sign_residents = finder.castView(view, R.id.sign_residents, "field 'sign_residents'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.resident_consultation, "field 'resident_consultation' and method 'onClick'");
    target.resident_consultation = finder.castView(view, R.id.resident_consultation, "field 'resident_consultation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.service_rate, "field 'service_rate' and method 'onClick'");
    target.service_rate = finder.castView(view, R.id.service_rate, "field 'service_rate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.residents_notice, "field 'residents_notice' and method 'onClick'");
    target.residents_notice = finder.castView(view, R.id.residents_notice, "field 'residents_notice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.drug_delivery, "field 'drug_delivery' and method 'onClick'");
    target.drug_delivery = finder.castView(view, R.id.drug_delivery, "field 'drug_delivery'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.followup_reminder, "field 'followup_reminder' and method 'onClick'");
    target.followup_reminder = finder.castView(view, R.id.followup_reminder, "field 'followup_reminder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.sign_statistics, "field 'sign_statistics' and method 'onClick'");
    target.sign_statistics = finder.castView(view, R.id.sign_statistics, "field 'sign_statistics'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.number_of_consultations, "field 'number_of_consultations' and method 'onClick'");
    target.number_of_consultations = finder.castView(view, R.id.number_of_consultations, "field 'number_of_consultations'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.recommended_times, "field 'recommended_times' and method 'onClick'");
    target.recommended_times = finder.castView(view, R.id.recommended_times, "field 'recommended_times'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.team_member, "field 'team_member' and method 'onClick'");
    target.team_member = finder.castView(view, R.id.team_member, "field 'team_member'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The three ring views take no listener; the activity sets their progress once its ratio
    // request returns.
    view = finder.findRequiredView(source, R.id.zhogndian_bar, "field 'zhogndian_bar'");
    target.zhogndian_bar = finder.castView(view, R.id.zhogndian_bar, "field 'zhogndian_bar'");
    view = finder.findRequiredView(source, R.id.quanbu_bar, "field 'quanbu_bar'");
    target.quanbu_bar = finder.castView(view, R.id.quanbu_bar, "field 'quanbu_bar'");
    view = finder.findRequiredView(source, R.id.pinkun_bar, "field 'pinkun_bar'");
    target.pinkun_bar = finder.castView(view, R.id.pinkun_bar, "field 'pinkun_bar'");
  }

  /**
   * After this the activity's view fields are null, so code that touches them, such as a ratio
   * callback that arrives later, would find no views.
   */
  @Override public void unbind(T target) {
    target.tvBack = null;
    target.tvTitle = null;
    target.iv_right = null;
    target.sign_application = null;
    target.sign_residents = null;
    target.resident_consultation = null;
    target.service_rate = null;
    target.residents_notice = null;
    target.drug_delivery = null;
    target.followup_reminder = null;
    target.sign_statistics = null;
    target.number_of_consultations = null;
    target.recommended_times = null;
    target.team_member = null;
    target.zhogndian_bar = null;
    target.quanbu_bar = null;
    target.pinkun_bar = null;
  }
}
