/*
 * Looks up each of TravelFragment's eleven bound views by resource id in the given source and
 * stores it in the matching fragment field, then clears those same fields on unbind. bind pairs
 * findRequiredView with castView for every field, and the quoted text names the field so a failed
 * lookup or cast can say which one. unbind sets the same eleven fields back to null so the
 * fragment no longer holds the released view tree.
 */
package com.galberex.yikatong.activitys.Home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.galberex.yikatong.R;
import com.galberex.yikatong.view.NatureScrollView;
import com.galberex.yikatong.view.NoScrollGridView;

public class TravelFragment$$ViewBinder<T extends TravelFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.swipe_target, "field 'scrollView'");
        target.scrollView = (NatureScrollView) finder.castView(view, R.id.swipe_target, "field 'scrollView'");
        view = (View) finder.findRequiredView(source, R.id.location_tv, "field 'locationTv'");
        target.locationTv = (TextView) finder.castView(view, R.id.location_tv, "field 'locationTv'");
        view = (View) finder.findRequiredView(source, R.id.top_bg, "field 'topLinear'");
        target.topLinear = (TextView) finder.castView(view, R.id.top_bg, "field 'topLinear'");
        view = (View) finder.findRequiredView(source, R.id.weather_iv, "field 'ivWeather'");
        target.ivWeather = (ImageView) finder.castView(view, R.id.weather_iv, "field 'ivWeather'");
        view = (View) finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
        target.swipeToLoadLayout = (SwipeToLoadLayout) finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
        view = (View) finder.findRequiredView(source, R.id.recview, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) finder.castView(view, R.id.recview, "field 'recyclerView'");
        view = (View) finder.findRequiredView(source, R.id.travel_temperature, "field 'tvTemperature'");
        target.tvTemperature = (TextView) finder.castView(view, R.id.travel_temperature, "field 'tvTemperature'");
        view = (View) finder.findRequiredView(source, R.id.wind_level, "field 'tvWind'");
        target.tvWind = (TextView) finder.castView(view, R.id.wind_level, "field 'tvWind'");
        view = (View) finder.findRequiredView(source, R.id.ll_travel_bg, "field 'llTravelBg'");
        target.llTravelBg = (LinearLayout) finder.castView(view, R.id.ll_travel_bg, "field 'llTravelBg'");
        view = (View) finder.findRequiredView(source, R.id.gv_total_quick, "field 'classifyGridView'");
        target.classifyGridView = (NoScrollGridView) finder.castView(view, R.id.gv_total_quick, "field 'classifyGridView'");
        view = (View) finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
        target.llEmpty = (LinearLayout) finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
    }

    @Override
    public void unbind(T target) {
        target.scrollView = null;
        target.locationTv = null;
        target.topLinear = null;
        target.ivWeather = null;
        target.swipeToLoadLayout = null;
        target.recyclerView = null;
        target.tvTemperature = null;
        target.tvWind = null;
        target.llTravelBg = null;
        target.classifyGridView = null;
        target.llEmpty = null;
    }
}
