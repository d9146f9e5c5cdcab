/*
 * Shows one bus path on a map with a list of its steps beneath. onCreate binds views, starts the
 * MapView lifecycle and reads the path and the overall route result from the intent. It then
 * builds a BusRouteOverlay and a BusSegmentListAdapter from them. The overlay is drawn only when
 * the map reports it has loaded, through onMapLoaded, which relies on registerListener having set
 * this activity as the map's listener. onResume, onPause and onDestroy forward to the MapView.
 */
package com.galberex.yikatong.activitys.Traffic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.overlay.BusRouteOverlay;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.galberex.yikatong.R;
import com.galberex.yikatong.adapter.BusSegmentListAdapter;
import com.galberex.yikatong.util.AMapUtil;
import com.galberex.yikatong.util.L;

import java.util.List;

public class BusRouteDetailActivity extends Activity implements AMap.InfoWindowAdapter, AMap.OnInfoWindowClickListener, AMap.OnMarkerClickListener,
       AMap.OnMapLoadedListener, AMap.OnMapClickListener {



    @Bind(R.id.route_map)
    MapView mapView;

    private AMap aMap;
    private BusRouteOverlay mBusRouteOverlay;
    private BusPath mBusPath;
    private BusRouteResult mBusRouteResult;
    private List<BusPath> busPathList;
    private LinearLayout llRouteDetail;

    @Bind(R.id.lvBusSegmentList)
    ListView lvBusSegmentList;

    private int position;

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title)
    TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_route_detail);
        ButterKnife.bind(this);
        // MapView needs its own onCreate with the saved state before getMap is used; the later
        // lifecycle methods forward the same way.
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        title.setText("线路规划");
        Intent intent = getIntent();
        if (intent != null) {
            // mBusPath and mBusRouteResult are used unconditionally below, so callers must supply
            // both the bus_path and bus_result extras.
            mBusPath = intent.getParcelableExtra("bus_path");
            mBusRouteResult = intent.getParcelableExtra("bus_result");
            position = intent.getIntExtra("position",0);
            L.e("data", "" + position);
        }

        AMapUtil.getFriendlyTime((int) mBusPath.getDuration());
        AMapUtil.getFriendlyLength((int) mBusPath.getDistance());
        llRouteDetail = (LinearLayout) findViewById(R.id.llRouteDetail);

        // registerListener uses aMap, which is taken from mapView.getMap above, so it has to come
        // after that call.
        registerListener();
        // The start and target points come from the whole route result, while the drawn segments
        // come from this single path.
        mBusRouteOverlay = new BusRouteOverlay(this, aMap, mBusPath,
                mBusRouteResult.getStartPos(),
                mBusRouteResult.getTargetPos());
        BusSegmentListAdapter busSegmentListAdapter = new BusSegmentListAdapter(getApplicationContext(),mBusPath.getSteps());
        lvBusSegmentList.setAdapter(busSegmentListAdapter);

    }

    private void registerListener() {
        aMap.setOnMapLoadedListener(this);
        aMap.setOnMapClickListener(this);
        aMap.setOnMarkerClickListener(this);
        aMap.setOnInfoWindowClickListener(this);
        aMap.setInfoWindowAdapter(this);
    }


    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onMapLoaded() {
        // addToMap draws the route, then zoomToSpan fits the camera to it; the null check skips
        // both if no overlay was built.
        if (mBusRouteOverlay != null) {
            mBusRouteOverlay.addToMap();
            mBusRouteOverlay.zoomToSpan();
        }
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {

    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }
}
