/*
 * Runs a route-planning map screen: it tracks the device location, pins station PoiItems received
 * as events, and lets the user pick a start and end before starting a route search. Tapping either
 * location field opens SearchRouteActivity for that end, and a later String event fills whichever
 * field was tapped last. The search button checks both fields, turns a "my location" entry into
 * map coordinates from LocationService.mapLocation, and opens BusRouteActivity with the names and
 * coordinates. Location fixes flow from AMapLocationClient through onLocationChanged into the
 * map's location layer, and each fix re-applies the zoom the user last settled on.
 */
package com.galberex.yikatong.activitys.Traffic;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.CoordinateConverter;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.PoiItem;
import com.galberex.yikatong.R;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.mapservice.LocationService;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class RoutePlanActivity extends BaseActivity implements AMapLocationListener, LocationSource,
        AMap.OnCameraChangeListener, AMap.OnMarkerClickListener, AMap.OnInfoWindowClickListener {
    /**
     * FROM_KEY carries a String name to BusRouteActivity but an int request code to
     * SearchRouteActivity.
     */
    public static final String FROM_KEY = "from";
    public static final String TO_KEY = "to";
    public static final String FROM_LATLNG_KEY = "fromLatLng";
    public static final String TO_LATLNG_KEY = "toLatLng";
    public static final String SEARCH_ROUTE_TYPE = "searchRouteType";
    /**
     * Values sent under SEARCH_ROUTE_TYPE; this class itself only sends SEARCH_ROUTE_NORMAL_TYPE.
     */
    public static final int SEARCH_ROUTE_NORMAL_TYPE = 30;
    public static final int SEARCH_ROUTE_MY_ADDRESS_TYPE = 31;
    public static final int SEARCH_ROUTE_HISTORY_TYPE = 32;
    /**
     * Marks a field as the device position; the search button matches it with contains, so any
     * text holding it counts.
     */
    public static final String MY_LOCATION = "我的位置";
    /**
     * These are static, so the chosen coordinates outlive this activity and every instance shares
     * them. Here they are only rewritten when a field holds MY_LOCATION; otherwise the stored
     * values are sent as they are.
     */
    public static LatLng fromLatLng, toLatLng;
    public static LatLng myAddressLatLng;

    public static final String LOCATION_NAME_KEY = "locationName";
    public static final String LOCATION_LATLNG_KEY = "locationLatLng";
    /**
     * Alpha 180 of 255 (about 71% opaque) is used for the accuracy circle's border. FILL_COLOR's
     * alpha of 10 (about 4%) leaves the fill nearly transparent.
     */
    private static final int STROKE_COLOR = Color.argb(180, 3, 145, 255);
    private static final int FILL_COLOR = Color.argb(10, 0, 0, 180);
    /**
     * Each request code is also the activity-result code and the int extra sent to
     * SearchRouteActivity; operatingLocationType keeps the last one used.
     */
    public static final int REQUEST_FROM_LOCATION_CODE = 1000;
    public static final int REQUEST_TO_LOCATION_CODE = 2000;
    public static final int REQUEST_TO_MAP_LOCATION_CODE = 3000;
    public static final int REQUEST_MY_ADDRESS_ADD_LOCATION_CODE = 4000;
    public static final int REQUEST_MY_ADDRESS_EDIT_LOCATION_CODE = 5000;
    private AMap aMap;//地图对象
    /**
     * 判断是不是点击的起点，true -- 起点  false -- 终点
     * 起点终点的值不同
     */
    private static boolean operatingFromLocation = true;
    private static int operatingLocationType;//之前选择的起点终点类型
    /**
     * This is the target for receiveSelectLocation. onClick resets it to null on every click and
     * sets it only for the two location fields.
     */
    private EditText edtCurrentOperatedLocation;//代表选择起点或终点
    private LocationSource.OnLocationChangedListener mListener;
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;
    private MarkerOptions markerOption;
    private List<PoiItem> poiItemList = new ArrayList<>();
    /**
     * Re-applied after each location fix. It starts at 16 and is updated by onCameraChangeFinish.
     */
    private float mapZoom = 16f;

    @Bind(R.id.edtFromLocation)
    EditText edtFromLocation;//起点
    @Bind(R.id.edtToLocation)
    EditText edtToLocation;//终点
    @Bind(R.id.btn_SearchRoute)
    Button btnSearchRoute;//搜索
    @Bind(R.id.mapView)
    MapView mapView;
    @Bind(R.id.tv_title)
    TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_plan);
        // Binding must come before initData and initAMap because both use bound views; otherwise
        // title and mapView would still be null.
        ButterKnife.bind(this);
        initData();
        initView();
        initAMap(savedInstanceState);//设置地图属性
    }

    private void initView() {
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping location here keeps positioning off while the screen is hidden. deactivate also
        // destroys the client, so a later activate has to build a new one.
        mapView.onPause();
        deactivate();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null)
            mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapView != null)
            mapView.onDestroy();
        // Runs the binder's unbind, which nulls the bound view fields, so no code may use them
        // after this.
        ButterKnife.unbind(this);
    }

    private void initData() {
        title.setText("线路规划");
    }

    /**
     * 初始化AMap对象
     */
    private void initAMap(Bundle savedInstanceState) {
        // mapView.onCreate must run before getMap. The null check limits setUpMap to one run per
        // instance.
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();
        }
    }

    private void setUpMap() {
        aMap.setLocationSource(this);// 设置定位监听
        aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        // Turning on the location layer makes the map call activate on this LocationSource, and
        // activate starts the location client.
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        aMap.setOnCameraChangeListener(this);
        aMap.setOnInfoWindowClickListener(this);
        setupLocationStyle();
    }

    //设置定位的样式，自定义定位蓝点图标
    private void setupLocationStyle() {
        MyLocationStyle style = new MyLocationStyle();
        style.myLocationIcon(BitmapDescriptorFactory.
                fromResource(R.drawable.gps_point));
// 自定义精度范围的圆形边框颜色
        style.strokeColor(STROKE_COLOR);
//自定义精度范围的圆形边框宽度
        style.strokeWidth(5);
// 设置圆形的填充颜色
        style.radiusFillColor(FILL_COLOR);
// 将自定义的 myLocationStyle 对象添加到地图上
        aMap.setMyLocationStyle(style);
    }

    //搜索路线数据有效性判断
    private boolean checkSearchRouteDataValid() {
        // TextUtils.isEmpty counts null and zero length as empty but not spaces, so a field
        // holding only blanks passes.
        if (TextUtils.isEmpty(edtFromLocation.getText())) {
            showShortToast("起点不能为空！");
            return false;
        } else if (TextUtils.isEmpty(edtToLocation.getText())) {
            showShortToast("终点不能为空！");
            return false;
        }
        return true;
    }

    /**
     * EventBus delivers posted List<PoiItem> events here. Each station becomes a marker that
     * carries its PoiItem as the marker's object.
     */
    @Subscribe
    public void onStationSearch(List<PoiItem> result) {
        //如果result为空，先不管
        this.poiItemList.addAll(result);
        // poiItemList keeps every station ever received, so this size test also passes when an
        // empty batch follows an earlier non-empty one. The loop walks only the new result, so
        // each event draws its own stations once.
        if (poiItemList != null && poiItemList.size() > 0) {
            //显示搜索到周边公交站点,标点
            for (PoiItem busStation : result) {
                // Hue 210 gives a blue default pin, and draggable lets the user move it.
                markerOption = new MarkerOptions().icon(BitmapDescriptorFactory.defaultMarker(210.0F))
                        .position(new LatLng(busStation.getLatLonPoint().getLatitude(), busStation.getLatLonPoint().getLongitude()))
                        .title(busStation.getTitle())
                        .snippet(busStation.getSnippet())
                        .draggable(true);
                Log.d("test", "marker1 " + busStation.getAdCode());
                Log.d("test", "marker2 " + busStation.getAdName());
                Log.d("test", "marker3 " + busStation.getBusinessArea());
                Log.d("test", "marker4 " + busStation.getIndoorData());
                Log.d("test", "marker5 " + busStation.getSnippet());
                Log.d("test", "marker6 " + busStation.getTypeCode());
                //将MarkOption添加到地图中，返回Marker对象
                Marker marker = aMap.addMarker(markerOption);
                //将Marker的Object设为代表的公交站点
                marker.setObject(busStation);
            }
        }
    }


    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Fixes that arrive after deactivate are ignored because mListener is null then. An error
        // code of 0 is a successful fix; any other code is only logged.
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null
                    && amapLocation.getErrorCode() == 0) {
                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                Log.d("test", "onLocationChanged " + this.mapZoom);
                // zoomTo changes only the zoom level, so repeated fixes keep a zoom the user chose
                // instead of resetting it.
                aMap.moveCamera(CameraUpdateFactory.zoomTo(this.mapZoom));
                // This passes LocationService's shared mapLocation rather than the fix just
                // received, and it runs on every successful fix.
                LocationService.rimBusStation(this, LocationService.mapLocation, 0);
            } else {
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
            }
        }
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        mListener = listener;
        // Only the first activate after creation or after deactivate builds a client; a repeated
        // call just swaps in the new listener.
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            mLocationClient.setLocationListener(this);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationClient.setLocationOption(mLocationOption);
            mLocationClient.startLocation();
        }
    }


    @Override
    public void deactivate() {
        mListener = null;
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        // Nulling the client lets the next activate create a fresh one.
        mLocationClient = null;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    /**
     * 录入地图缩放的大小在此方法中
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Recorded when a pan or zoom ends. For example, pinching to 18 makes the next fix zoom to
        // 18 instead of 16.
        this.mapZoom = cameraPosition.zoom;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        marker.showInfoWindow();
        return true;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        // The cast relies on the marker's object being a PoiItem. onStationSearch sets that on
        // every marker it adds, and this class adds no other markers.
        Intent intent = new Intent(this, BusListActivity.class);
        intent.putExtra("PoiItem", (PoiItem) marker.getObject());
        startActivity(intent);
    }

    @OnClick({R.id.tv_back, R.id.edtFromLocation, R.id.edtToLocation, R.id.btn_SearchRoute})
    public void onClick(View view) {
        // Cleared first so that back and search clicks leave no target; a later String event then
        // changes neither field.
        edtCurrentOperatedLocation = null;//别让他干扰我的brother
        switch (view.getId()) {
            case R.id.tv_back://回退
                finish();
                break;
            case R.id.edtFromLocation://选择起点
                operatingFromLocation = true;//是起点
                edtCurrentOperatedLocation = edtFromLocation;
                operatingLocationType = REQUEST_FROM_LOCATION_CODE;
                // The field's current text and stored coordinate go along so the search page can
                // start from the present choice.
                startSearchLocationActivity(REQUEST_FROM_LOCATION_CODE, edtFromLocation.getText().toString().trim(), fromLatLng);
                break;
            case R.id.edtToLocation://选择终点
                operatingFromLocation = false;
                edtCurrentOperatedLocation = edtToLocation;
                operatingLocationType = REQUEST_TO_LOCATION_CODE;
                startSearchLocationActivity(REQUEST_TO_LOCATION_CODE, edtToLocation.getText().toString().trim(), toLatLng);
                break;
            case R.id.btn_SearchRoute://搜索
                // Coordinates are replaced only when a field's text contains MY_LOCATION and a
                // device location is known. The GPS position is first converted into the map's
                // coordinate system; if mapLocation is null, the old static value is sent
                // unchanged.
                if (checkSearchRouteDataValid()) {
                    //如果起点是我的位置
                    if (edtFromLocation.getText().toString().contains(MY_LOCATION) && LocationService.mapLocation != null) {
                        CoordinateConverter converter = new CoordinateConverter();
// CoordType.GPS 待转换坐标类型
                        converter.from(CoordinateConverter.CoordType.GPS);
// sourceLatLng待转换坐标点 LatLng类型
                        converter.coord(new LatLng(LocationService.mapLocation.getLatitude(), LocationService.mapLocation.getLongitude()));
// 执行转换操作
                        fromLatLng = converter.convert();
                    }
                    if (edtToLocation.getText().toString().contains(MY_LOCATION) && LocationService.mapLocation != null) {
                        CoordinateConverter converter = new CoordinateConverter();
                        // CoordType.GPS 待转换坐标类型
                        converter.from(CoordinateConverter.CoordType.GPS);
                        // sourceLatLng待转换坐标点 LatLng类型
                        converter.coord(new LatLng(LocationService.mapLocation.getLatitude(), LocationService.mapLocation.getLongitude()));
                        // 执行转换操作
                        toLatLng = converter.convert();
                    }
                    // A coordinate is still null here if no point was ever stored for that end.
                    Intent intent = new Intent(this, BusRouteActivity.class);
                    // 起点名称
                    intent.putExtra(FROM_KEY, edtFromLocation.getText().toString());
                    // 终点名称
                    intent.putExtra(TO_KEY, edtToLocation.getText().toString());
                    // 起点
                    intent.putExtra(FROM_LATLNG_KEY, fromLatLng);
                    // 终点
                    intent.putExtra(TO_LATLNG_KEY, toLatLng);
                    intent.putExtra(SEARCH_ROUTE_TYPE, SEARCH_ROUTE_NORMAL_TYPE);
                    // If BusRouteActivity is already in the task, the activities above it are
                    // closed rather than another copy being stacked on top.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * 开启搜索起点终点的页面，由requestCode作为标志
     *
     * @param requestCode  请求码
     * @param locationName 地址
     * @param latLng       经纬坐标
     */
    private void startSearchLocationActivity(int requestCode, String locationName, LatLng latLng) {
        Intent intent = new Intent(this, SearchRouteActivity.class);
        intent.putExtra(FROM_KEY, requestCode);
        intent.putExtra(LOCATION_NAME_KEY, locationName);
        intent.putExtra(LOCATION_LATLNG_KEY, latLng);
        // The same requestCode comes back with the activity result and tells which end was being
        // picked.
        startActivityForResult(intent, requestCode);
    }

    @Subscribe
    public void receiveSelectLocation(String receiveStr) {
        // Empty strings are ignored, and so are events that arrive when the last click was not on
        // a location field.
        if (!TextUtils.isEmpty(receiveStr) && edtCurrentOperatedLocation != null) {
            edtCurrentOperatedLocation.setText(receiveStr);
            //如果是我的位置，而且另一个编辑框里也是我的位置
            if (MY_LOCATION.equals(receiveStr)) {
                //终点和你现在所操作的是一致，而且起点也是这东西
                if (edtToLocation == edtCurrentOperatedLocation && MY_LOCATION.equals(edtFromLocation.getText().toString().trim())) {
                    edtFromLocation.setText("");
                }
                //起点和你现在所操作的是一致，终点也是这个东西
                if (edtFromLocation == edtCurrentOperatedLocation && MY_LOCATION.equals(edtToLocation.getText().toString().trim())) {
                    edtToLocation.setText("");
                }
            }
        }
    }

    /**
     * The field is static, so this returns the request code of the last tapped location field
     * across instances, or 0 if none has been tapped yet.
     */
    public static int getOperatingLocationType() {
        return operatingLocationType;
    }
}
