/*
 * Wires HelpActivity's views from its layout. bind looks up each required id and stores the views
 * the activity keeps in fields. It also sends clicks on the two tab radio buttons and the back
 * view to the activity's single onClick handler. unbind clears the stored fields again, so they
 * are usable only between the two calls.
 */
package com.galberex.yikatong.activitys;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galberex.yikatong.R;

public class HelpActivity$$ViewBinder<T extends HelpActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from the layout, so a
    // renamed id shows up as an error here rather than as a null field later.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.travel_pro, "field 'travelradio' and method 'onClick'");
    target.travelradio = finder.castView(view, R.id.travel_pro, "field 'travelradio'");
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap fires onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.jiaofei_pro, "field 'jiaofeiradio' and method 'onClick'");
    target.jiaofeiradio = finder.castView(view, R.id.jiaofei_pro, "field 'jiaofeiradio'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.travel_line, "field 'textView1'");
    target.textView1 = finder.castView(view, R.id.travel_line, "field 'textView1'");
    view = finder.findRequiredView(source, R.id.fei_line, "field 'textView2'");
    target.textView2 = finder.castView(view, R.id.fei_line, "field 'textView2'");
    // The back view is only clicked and never stored, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.travelradio = null;
    target.jiaofeiradio = null;
    target.textView1 = null;
    target.textView2 = null;
  }
}
