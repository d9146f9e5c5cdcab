/*
 * Fills the activity's view fields from the inflated layout and wires three clickable views to the
 * activity's single onClick handler. bind runs when ButterKnife.bind is called after
 * setContentView. unbind clears only the fields and leaves the click listeners attached.
 */
package com.galberex.zcityproject;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galberex.yikatong.R;

public class CitySelectActivity$$ViewBinder<T extends CitySelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from the layout, so each of these ids must exist
    // in the bound layout; the description string is what appears in that error.
    view = finder.findRequiredView(source, R.id.et_title, "field 'searchText'");
    target.searchText = finder.castView(view, R.id.et_title, "field 'searchText'");
    view = finder.findRequiredView(source, R.id.lv_city, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv_city, "field 'lv'");
    view = finder.findRequiredView(source, R.id.sideBar, "field 'indexBar'");
    target.indexBar = finder.castView(view, R.id.sideBar, "field 'indexBar'");
    view = finder.findRequiredView(source, R.id.item_caption_position, "field 'txtOverlay'");
    target.txtOverlay = finder.castView(view, R.id.item_caption_position, "field 'txtOverlay'");
    view = finder.findRequiredView(source, R.id.btn_location, "field 'btnLocation' and method 'onClick'");
    target.btnLocation = finder.castView(view, R.id.btn_location, "field 'btnLocation'");
    // The debouncing listener drops repeated taps that arrive within the same frame, so a quick
    // double tap cannot run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    // This view and img_clear get no field, only a listener; onClick tells the three apart by view
    // id.
    view = finder.findRequiredView(source, R.id.iv_title_left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img_clear, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
  }

  /**
   * After this the bound fields are null, so they must not be used until bind runs again.
   */
  @Override public void unbind(T target) {
    target.searchText = null;
    target.lv = null;
    target.indexBar = null;
    target.txtOverlay = null;
    target.btnLocation = null;
  }
}
