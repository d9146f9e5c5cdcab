/*
 * Plans public-transport routes from the current location fix to a home or company point passed in
 * the intent, and lists them. onCreate binds the views, then initData fills the fields, builds the
 * start and end points, picks the city and starts the query through searchRouteResult. AMap
 * answers asynchronously in onBusRouteSearched, which closes the progress dialog and shows the
 * paths through BusResultListAdapter. The map, marker, info-window, drive, ride and walk callbacks
 * have empty bodies or return null or false.
 */
package com.galberex.yikatong.activitys.Traffic;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.Home.HomeFragmentNew;
import com.galberex.yikatong.activitys.Home.TrafficFragment;
import com.galberex.yikatong.adapter.BusResultListAdapter;
import com.galberex.yikatong.mapservice.LocationService;
import com.galberex.yikatong.util.Utils;

/**
 * 公交路线搜索
 */

public class HomeAndCompanySearchActivity extends AppCompatActivity implements RouteSearch.OnRouteSearchListener, AMap.OnMapClickListener, AMap.OnMarkerClickListener, AMap.OnInfoWindowClickListener, AMap.InfoWindowAdapter {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_search)
    TextView tvSearch;
    @Bind(R.id.et_destination)
    EditText etDestination;
    @Bind(R.id.lvBusResult)
    ListView mBusResultList;
    @Bind(R.id.et_my_location)
    EditText etMyLocation;
    @Bind(R.id.ll_empty)
    LinearLayout llEmpty;

    private RouteSearch mRouteSearch;
    private Context mContext;
    /**
     * Destination coordinates, set only when the type extra is HOME or COMPANY; they are 0.0 when
     * the matching extra is absent.
     */
    private Double latitude;
    private Double longitude;
    private LatLonPoint startPoint;
    private LatLonPoint endPoint;
    private String currentCity;

    private ProgressDialog progDialog = null;// 搜索时进度条
    private BusRouteResult mBusRouteResult;// 公交模式查询结果


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_and_company_search);
        ButterKnife.bind(this);

        initData();
        initEvent();

    }

    private void initEvent() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    private void initData() {
        mContext = this;
        Intent intent = getIntent();
        // Without an intent none of the fields are set and no search starts.
        if (intent == null) return;
        // The destination label is only shown; the coordinates read below, not this text, drive
        // the search.
        String address = intent.getStringExtra("address");
        etDestination.setText(address);
        String type = intent.getStringExtra("type");
        // The extra names differ per type; for example, a HOME request reads latitudeHome and
        // longitudeHome.
        if (TrafficFragment.HOME.equals(type)) {
            latitude = intent.getDoubleExtra("latitudeHome", 0.0);
            longitude = intent.getDoubleExtra("longitudeHome", 0.0);
        }
        if (TrafficFragment.COMPANY.equals(type)) {
            latitude = intent.getDoubleExtra("latitudeCompany", 0.0);
            longitude = intent.getDoubleExtra("longitudeCompany", 0.0);
        }
        // With no location fix there is no start point, so the screen shows the message and never
        // searches.
        if (LocationService.mapLocation == null) {
            Utils.show(mContext, "请先进行定位");
            return;
        }
        etMyLocation.setText("我的位置(" + LocationService.mapLocation.getAoiName() + ")");
        startPoint = new LatLonPoint(LocationService.mapLocation.getLatitude(), LocationService.mapLocation.getLongitude());
        endPoint = new LatLonPoint(latitude, longitude);
        currentCity = HomeFragmentNew.city;
        // Placeholder city text falls back to 郑州市 before it is sent with the query.
        if ("正在定位".equals(currentCity)) currentCity = "郑州市";

        // The listener is registered before the query starts so that the asynchronous answer
        // reaches onBusRouteSearched.
        mRouteSearch = new RouteSearch(this);
        mRouteSearch.setRouteSearchListener(this);
        searchRouteResult(startPoint, endPoint, currentCity);
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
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

    /**
     * 路径搜索
     */
    public void searchRouteResult(LatLonPoint startPoint, LatLonPoint endPoint, String city) {
        // A null start point shows a message and returns before any dialog is shown or query is
        // sent.
        if (startPoint == null) {
            Utils.show(mContext, "定位中，稍后再试...");
            return;
        }
        if (endPoint == null) {
            Utils.show(mContext, "终点未设置");
        }
        if (startPoint == endPoint) {
            Utils.show(mContext, "起点不能为终点");
        }
        // The dialog stays up until onBusRouteSearched dismisses it, or until the user cancels it,
        // since it is cancelable.
        showProgressDialog();

        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
        // 第一个参数表示路径规划的起点和终点，第二个参数表示公交查询模式，第三个参数表示公交查询城市，第四个参数表示是否计算夜班车
        RouteSearch.BusRouteQuery query = new RouteSearch.BusRouteQuery(fromAndTo, 0, city, 1);
        mRouteSearch.calculateBusRouteAsyn(query);// 异步路径规划公交模式查询
    }

    @Override
    public void onBusRouteSearched(BusRouteResult result, int rCode) {
        // Dismissed first so the dialog closes whatever the outcome.
        dissmissProgressDialog();
        // Codes other than 1000 show an error toast.
        if (rCode == 1000) {
            if (result != null && result.getPaths() != null) {
                // An empty path list is reported as start and end being close enough to walk, and
                // the list views keep their current visibility.
                if (result.getPaths().size() > 0) {
                    llEmpty.setVisibility(View.GONE);
                    mBusResultList.setVisibility(View.VISIBLE);
                    // Kept in a field as well as handed to the adapter, which builds its rows from
                    // it.
                    mBusRouteResult = result;
                    BusResultListAdapter mBusResultListAdapter = new BusResultListAdapter(this, mBusRouteResult);
                    mBusResultList.setAdapter(mBusResultListAdapter);
                } else {
                    Toast.makeText(this.mContext, "起点和终点位置相近，请采用步行方式", Toast.LENGTH_SHORT).show();
                }
            } else {
                Utils.show(mContext, "暂无结果");
            }
        } else {
            Utils.show(mContext, "搜索失败，错误码：" + rCode);
        }
    }


    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }


    /**
     * 显示进度框
     */
    private void showProgressDialog() {
        // A single dialog is created on first use and reused; each call reapplies the same
        // settings before showing it.
        if (progDialog == null)
            progDialog = new ProgressDialog(this);
        progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDialog.setIndeterminate(false);
        progDialog.setCancelable(true);
        progDialog.setMessage("正在搜索");
        progDialog.show();
    }

    /**
     * 隐藏进度框
     */
    private void dissmissProgressDialog() {
        // The guard covers a dismissal requested before any dialog was created.
        if (progDialog != null) {
            progDialog.dismiss();
        }
    }
}
