/*
 * Binds JiaofeiProFragment's list and customer-service button from the inflated view passed as
 * source, failing if either id is missing. unbind clears both fields. The fragment sets up its own
 * click handling.
 */
package com.galberex.yikatong.activitys;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.galberex.yikatong.R;

public class JiaofeiProFragment$$ViewBinder<T extends JiaofeiProFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.help_lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.help_lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.kefu_btn, "field 'kefuBtn'");
    target.kefuBtn = finder.castView(view, R.id.kefu_btn, "field 'kefuBtn'");
  }

  @Override public void unbind(T target) {
    target.lv = null;
    target.kefuBtn = null;
  }
}
