/*
 * Wires a CityIntroActivity's views to its fields and its click handler. bind looks up the title
 * text and the list by id and requires both to be present. It routes back-button clicks through a
 * debouncing listener to the activity's onClick. unbind clears the two fields.
 */
package com.galberex.yikatong.activitys.YearTicket;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galberex.yikatong.R;

public class CityIntroActivity$$ViewBinder<T extends com.galberex.yikatong.activitys.YearTicket.CityIntroActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.lv_introduce, "field 'lvIntroduce'");
    target.lvIntroduce = finder.castView(view, R.id.lv_introduce, "field 'lvIntroduce'");
    view = finder.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the back-button listener stays set on its view.
    target.tvTitle = null;
    target.lvIntroduce = null;
  }
}
