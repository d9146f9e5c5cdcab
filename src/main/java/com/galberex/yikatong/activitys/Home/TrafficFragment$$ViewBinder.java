/*
 * Wires a TrafficFragment to its layout for ButterKnife. bind looks up each view by its resource
 * id under the given source and stores it in the matching package-visible field. unbind clears
 * those same fields. TrafficFragment calls bind from onCreateView and unbind from onDestroyView,
 * so the fields are non-null only between those two calls.
 */
package com.galberex.yikatong.activitys.Home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.galberex.yikatong.R;
import com.galberex.yikatong.view.NoScrollGridView;

public class TrafficFragment$$ViewBinder<T extends TrafficFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each pair finds a required view and then casts it to the field's declared type. If an id is
    // absent, ButterKnife reports an error that names the quoted field, so a layout missing any of
    // these ids fails the whole bind.
    View view;
    view = finder.findRequiredView(source, R.id.ll_location, "field 'llLocation'");
    target.llLocation = finder.castView(view, R.id.ll_location, "field 'llLocation'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'");
    target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'");
    view = finder.findRequiredView(source, R.id.tv_traffic_search, "field 'tvTrafficSearch'");
    target.tvTrafficSearch = finder.castView(view, R.id.tv_traffic_search, "field 'tvTrafficSearch'");
    // The grid and banner ids (gv_total_quick and convenientBanner) differ from their field names,
    // so renaming either side means changing both the annotation and this binder.
    view = finder.findRequiredView(source, R.id.gv_total_quick, "field 'classifyGridView'");
    target.classifyGridView = finder.castView(view, R.id.gv_total_quick, "field 'classifyGridView'");
    view = finder.findRequiredView(source, R.id.convenientBanner, "field 'banner_home'");
    target.banner_home = finder.castView(view, R.id.convenientBanner, "field 'banner_home'");
    view = finder.findRequiredView(source, R.id.tv_home, "field 'tvHome'");
    target.tvHome = finder.castView(view, R.id.tv_home, "field 'tvHome'");
    view = finder.findRequiredView(source, R.id.tv_go_home, "field 'tvGoHome'");
    target.tvGoHome = finder.castView(view, R.id.tv_go_home, "field 'tvGoHome'");
    view = finder.findRequiredView(source, R.id.tv_go_company, "field 'tvGoCompany'");
    target.tvGoCompany = finder.castView(view, R.id.tv_go_company, "field 'tvGoCompany'");
    view = finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany'");
    target.tvCompany = finder.castView(view, R.id.tv_company, "field 'tvCompany'");
    view = finder.findRequiredView(source, R.id.iv_weather, "field 'ivWeather'");
    target.ivWeather = finder.castView(view, R.id.iv_weather, "field 'ivWeather'");
    view = finder.findRequiredView(source, R.id.tv_weather, "field 'tvWeather'");
    target.tvWeather = finder.castView(view, R.id.tv_weather, "field 'tvWeather'");
    view = finder.findRequiredView(source, R.id.tv_temperature, "field 'tvTemperature'");
    target.tvTemperature = finder.castView(view, R.id.tv_temperature, "field 'tvTemperature'");
    view = finder.findRequiredView(source, R.id.tv_wind, "field 'tvWind'");
    target.tvWind = finder.castView(view, R.id.tv_wind, "field 'tvWind'");
    view = finder.findRequiredView(source, R.id.tv_data, "field 'tvData'");
    target.tvData = finder.castView(view, R.id.tv_data, "field 'tvData'");
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is nulled here, fourteen in all, so callbacks that outlive the view
    // find null instead of a detached view.
    target.llLocation = null;
    target.tvLocation = null;
    target.tvTrafficSearch = null;
    target.classifyGridView = null;
    target.banner_home = null;
    target.tvHome = null;
    target.tvGoHome = null;
    target.tvGoCompany = null;
    target.tvCompany = null;
    target.ivWeather = null;
    target.tvWeather = null;
    target.tvTemperature = null;
    target.tvWind = null;
    target.tvData = null;
  }
}
