/*
 * Binds the one TextView of a RouteSearchHistoryAdapter.RouteSearchHolder from
 * tv_route_search_name, throwing if that id is missing. unbind clears the field again.
 */
package com.galberex.yikatong.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galberex.yikatong.R;

public class RouteSearchHistoryAdapter$RouteSearchHolder$$ViewBinder<T extends RouteSearchHistoryAdapter.RouteSearchHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_route_search_name, "field 'tvRouteName'");
    target.tvRouteName = finder.castView(view, R.id.tv_route_search_name, "field 'tvRouteName'");
  }

  @Override public void unbind(T target) {
    target.tvRouteName = null;
  }
}
