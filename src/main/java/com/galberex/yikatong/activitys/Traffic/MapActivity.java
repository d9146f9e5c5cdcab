/*
 * Lets the user pick a point on a 2D map and hands it to route planning. onCreate centres the
 * camera on the static sourceLatLng, or else on the last successful LocationService fix, and marks
 * that point as the selection. Each map tap moves the single marker, shows raw coordinates and
 * starts an asynchronous reverse geocode whose address replaces them. Confirm writes the point
 * into RoutePlanActivity's to or from field, chosen by its operating location type, and posts the
 * place name on the default EventBus. The MapView's lifecycle calls are forwarded from the
 * matching activity callbacks.
 */
package com.galberex.yikatong.activitys.Traffic;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.galberex.yikatong.R;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.mapservice.LocationService;

import org.greenrobot.eventbus.EventBus;

/**
 * 地图选点：以 sourceLatLng（或当前位置）为中心，点击地图选定位置，
 * 确定后写回路线规划的起点或终点，并把地点名称发给路线规划页。
 */
public class MapActivity extends BaseActivity implements AMap.OnMapClickListener, GeocodeSearch.OnGeocodeSearchListener {

    /**
     * Public and static so a caller can set the starting centre before opening this screen; it is
     * read only in onCreate and never reset here, so a value set once persists to later openings.
     */
    public static LatLng sourceLatLng;

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.mapView)
    MapView mapView;
    @Bind(R.id.tv_location)
    TextView tvLocation;
    @Bind(R.id.bt_confirm)
    Button btConfirm;

    private AMap aMap;
    /**
     * The single marker on the map; onMapClick removes it before adding the next, so only the
     * latest selection is drawn.
     */
    private Marker marker;
    /**
     * Stays null until a centre is known or the map is tapped; confirm refuses to continue while
     * it is null.
     */
    private LatLng selectLatLng;
    /**
     * Address text for selectLatLng. Each tap clears it, and it is filled from the locationName
     * extra or by reverse geocoding.
     */
    private String selectName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        ButterKnife.bind(this);
        tvTitle.setText("地图选点");
        // The MapView must receive onCreate with the saved state before getMap is used.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        aMap.setOnMapClickListener(this);
        LatLng center = sourceLatLng;
        // The location fix counts only when its error code is 0; otherwise, with no sourceLatLng,
        // the camera keeps the map default and nothing is selected.
        if (center == null && LocationService.mapLocation != null && LocationService.mapLocation.getErrorCode() == 0) {
            center = new LatLng(LocationService.mapLocation.getLatitude(), LocationService.mapLocation.getLongitude());
        }
        if (center != null) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(center, 16));
            // The centre doubles as the initial selection, so confirming without tapping sends
            // this point.
            selectLatLng = center;
            marker = aMap.addMarker(new MarkerOptions().position(center));
        }
        // A caller-supplied name is shown and kept as selectName for the initial centre until the
        // first tap clears it.
        String locationName = getIntent().getStringExtra("locationName");
        if (!TextUtils.isEmpty(locationName)) {
            selectName = locationName;
            tvLocation.setText(locationName);
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        selectLatLng = latLng;
        // Cleared so that an address belonging to an earlier point is not posted if confirm is
        // pressed before this tap's geocode returns.
        selectName = null;
        if (marker != null) {
            marker.remove();
        }
        marker = aMap.addMarker(new MarkerOptions().position(latLng));
        // Coordinates such as "34.75,113.62" appear at once; if no address arrives before confirm,
        // this text is what gets posted.
        tvLocation.setText(latLng.latitude + "," + latLng.longitude);
        GeocodeSearch geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        // Reverse geocodes within a 200 radius around the tapped point; the answer comes back
        // through onRegeocodeSearched.
        geocodeSearch.getFromLocationAsyn(new RegeocodeQuery(new LatLonPoint(latLng.latitude, latLng.longitude), 200, GeocodeSearch.AMAP));
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int code) {
        // Only code 1000 with a non-null address is used, and nothing is updated when isAlive()
        // returns false.
        if (code == 1000 && result != null && result.getRegeocodeAddress() != null && isAlive()) {
            selectName = result.getRegeocodeAddress().getFormatAddress();
            tvLocation.setText(selectName);
        }
    }

    /**
     * Required by the listener interface; forward geocoding is never requested here.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult result, int code) {
    }

    @OnClick({R.id.tv_back, R.id.bt_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.bt_confirm:
                if (selectLatLng == null) {
                    showShortToast("请在地图上选择位置");
                    return;
                }
                // Only the to-location request type writes toLatLng; every other type writes
                // fromLatLng.
                if (RoutePlanActivity.getOperatingLocationType() == RoutePlanActivity.REQUEST_TO_LOCATION_CODE) {
                    RoutePlanActivity.toLatLng = selectLatLng;
                } else {
                    RoutePlanActivity.fromLatLng = selectLatLng;
                }
                // Posts a plain String event. It uses the geocoded or passed-in name, else the
                // on-screen text, which is the coordinate string.
                EventBus.getDefault().post(TextUtils.isEmpty(selectName) ? tvLocation.getText().toString() : selectName);
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView must receive each lifecycle call from its host activity; these four
        // overrides forward them.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
}
