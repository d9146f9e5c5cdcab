/*
 * Connects MoreFunctionActivity's four grids and title view to its fields and routes back-button
 * taps to OnClick. bind finds each required view by id in source, casts it to its field type and
 * stores it on the target. tv_back gets a debouncing listener that passes the tapped view to
 * OnClick, which switches on the view's id. unbind nulls the five fields.
 */
package com.galberex.yikatong.activitys;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galberex.yikatong.R;
import com.galberex.yikatong.view.NoScrollGridView;

public class MoreFunctionActivity$$ViewBinder<T extends MoreFunctionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail, and the quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.gv_changyongfuwu, "field 'gvChangYongFuWu'");
    target.gvChangYongFuWu = finder.castView(view, R.id.gv_changyongfuwu, "field 'gvChangYongFuWu'");
    view = finder.findRequiredView(source, R.id.gv_chengshilvyou, "field 'gvChengShiLvYou'");
    target.gvChengShiLvYou = finder.castView(view, R.id.gv_chengshilvyou, "field 'gvChengShiLvYou'");
    view = finder.findRequiredView(source, R.id.gv_zhihuiyiliao, "field 'gvZhiHuiYiLiao'");
    target.gvZhiHuiYiLiao = finder.castView(view, R.id.gv_zhihuiyiliao, "field 'gvZhiHuiYiLiao'");
    view = finder.findRequiredView(source, R.id.gv_gonggongjiaotong, "field 'gvGongGongJiaoTong'");
    target.gvGongGongJiaoTong = finder.castView(view, R.id.gv_gonggongjiaotong, "field 'gvGongGongJiaoTong'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_back, "method 'OnClick'");
    // The debouncing listener drops a second tap that arrives while the first is still being
    // dispatched, so finish is not requested twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared. The tv_back listener stays in place.
    target.gvChangYongFuWu = null;
    target.gvChengShiLvYou = null;
    target.gvZhiHuiYiLiao = null;
    target.gvGongGongJiaoTong = null;
    target.tvTitle = null;
  }
}
