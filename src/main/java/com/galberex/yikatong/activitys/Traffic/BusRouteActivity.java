/*
 * Plans bus routes between two points passed in the intent and lists the candidate paths. onCreate
 * reads the start and end names and LatLng values, then creates the RouteSearch in init with this
 * activity as its listener. It then starts an asynchronous bus query in searchRouteResult. The
 * answer arrives in onBusRouteSearched, which closes the progress dialog and shows the paths
 * through BusResultListAdapter. Unless the screen was opened from route history, it also posts a
 * RouteHistoryBean on the default EventBus. The map, marker, info-window, drive, walk and ride
 * callbacks have empty bodies or return null or false.
 */
package com.galberex.yikatong.activitys.Traffic;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.galberex.yikatong.activitys.Traffic.Model.RouteHistoryBean;
import com.galberex.yikatong.adapter.BusResultListAdapter;
import com.galberex.yikatong.util.Utils;

import org.greenrobot.eventbus.EventBus;

/**
 * 路线结果页
 */
public class BusRouteActivity extends AppCompatActivity implements AMap.OnMapClickListener,
        AMap.OnMarkerClickListener, AMap.OnInfoWindowClickListener, AMap.InfoWindowAdapter,RouteSearch.OnRouteSearchListener {
    @Bind(R.id.txtFromLocation)
    TextView txtFromLocation;
    @Bind(R.id.txtToLocation)
    TextView txtToLocation;
    @Bind(R.id.llBusResult)
    LinearLayout mBusResultLayout;// 公交路线布局

    @Bind(R.id.lvBusResult)
    ListView mBusResultList;// 公交列表

    @Bind(R.id.ll_empty)
    LinearLayout llEmpty;


    /**
     * Holds the last result that had a non-empty path list; it is handed to the list adapter.
     */
    private BusRouteResult mBusRouteResult;

    private String fromLocation, toLocation;
    private LatLng latLngTo, latLngFrom;
    /**
     * Compared with RoutePlanActivity.SEARCH_ROUTE_HISTORY_TYPE to decide whether a found route is
     * posted to history. It defaults to 0 when the extra is absent.
     */
    private int searchRouteType;

    private Context mContext;

    private ProgressDialog progDialog = null; // 进度条

    private RouteSearch mRouteSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_route);
        ButterKnife.bind(this);

        mContext = getApplicationContext();

        fromLocation = getIntent().getStringExtra("from");
        txtFromLocation.setText(fromLocation);

        toLocation = getIntent().getStringExtra("to");
        txtToLocation.setText(toLocation);
        searchRouteType = getIntent().getIntExtra("searchRouteType", 0);

        // init runs before the coordinate check, so mRouteSearch exists even when onCreate returns
        // early; searchRouteResult depends on it.
        init();

        latLngFrom = getIntent().getParcelableExtra("fromLatLng");
        latLngTo = getIntent().getParcelableExtra("toLatLng");
        // If either coordinate is missing, a toast is shown and onCreate returns, so no search or
        // progress dialog starts.
        if (null == latLngFrom | null == latLngTo) {
            Utils.show(mContext, "网络错误,请稍后重试");
            return;
        }

        // Converts the map LatLng values into the LatLonPoint type the route search takes, keeping
        // latitude and longitude in the same order.
        LatLonPoint latLonPointFrom = new LatLonPoint(latLngFrom.latitude, latLngFrom.longitude);
        LatLonPoint latLonPointTo = new LatLonPoint(latLngTo.latitude, latLngTo.longitude);
        String city = HomeFragmentNew.city;
        // HomeFragmentNew.city is a shared static. When it still equals this fixed status string,
        // a fixed default city name is sent instead.
        if ("正在定位".equals(city)) {
            city = "郑州市";
        }

        searchRouteResult(latLonPointFrom, latLonPointTo, city);
    }

    /**
     * 初始化路线搜索
     */
    private void init() {

        mRouteSearch = new RouteSearch(this);
        mRouteSearch.setRouteSearchListener(this);
    }

    /**
     * 公交路线搜索
     * startPoint为出发点 endPoint为终点 city为查询城市
     */

    public void searchRouteResult(LatLonPoint startPoint, LatLonPoint endPoint, String city) {
        if (startPoint == null) {
            Utils.show(mContext, "定位中，稍后再试...");
            return;
        }
        if (endPoint == null) {
            Utils.show(mContext, "终点未设置");
        }
        // The dialog is shown before the async call, and onBusRouteSearched closes it on every
        // outcome.
        showProgressDialog();
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                startPoint, endPoint);
        // 第一个参数表示路径规划的起点和终点，第二个参数表示公交查询策略，第三个参数表示公交查询城市，第四个参数表示是否计算夜班车
        RouteSearch.BusRouteQuery query = new RouteSearch.BusRouteQuery(fromAndTo,
                0, city, 1);
        //异步路径规划公交模式查询
        mRouteSearch.calculateBusRouteAsyn(query);
    }

    /**
     * 公交路线查询回调
     */
    @Override
    public void onBusRouteSearched(BusRouteResult result, int errorCode) {
        // Dismissed first, so every branch below, the error ones included, leaves no spinner
        // behind.
        dissmissProgressDialog();
        // Results with any other code show an error toast after closing the dialog.
        if (errorCode == 1000) {
            if (result != null && result.getPaths() != null) {
                // Only a non-empty path list hides llEmpty and shows the result layout. An empty
                // list gives a toast and leaves the views as they were.
                if (result.getPaths().size() > 0) {
                    llEmpty.setVisibility(View.GONE);
                    mBusResultLayout.setVisibility(View.VISIBLE);
                    mBusRouteResult = result;
                    // A new adapter is built for each result, so the list reflects the latest
                    // search.
                    BusResultListAdapter mBusResultListAdapter = new BusResultListAdapter(mContext, mBusRouteResult);
                    mBusResultList.setAdapter(mBusResultListAdapter);
                    if(searchRouteType!=RoutePlanActivity.SEARCH_ROUTE_HISTORY_TYPE){
                        RouteHistoryBean routeHistoryBean = new RouteHistoryBean();
                        routeHistoryBean.setType(15);
                        routeHistoryBean.setStartName(fromLocation);
                        routeHistoryBean.setEndName(toLocation);
                        // Coordinates are stored as "latitude,longitude" text; for example,
                        // latitude 1.5 and longitude 2.25 give "1.5,2.25".
                        routeHistoryBean.setStartLatLng(latLngFrom.latitude+","+latLngFrom.longitude);
                        routeHistoryBean.setEndLatLng(latLngTo.latitude+","+latLngTo.longitude);
                        // Posted on the default EventBus for any subscriber of RouteHistoryBean;
                        // this activity does not register on the bus itself.
                        EventBus.getDefault().post(routeHistoryBean);
                    }
                } else if (result.getPaths().size() == 0) {
                    Utils.show(mContext, "起点和终点位置相近，请采用步行方式");
                } else {
                    Utils.show(mContext, "暂无公交搜索结果");
                }
            } else {
                Utils.show(mContext, "对不起，没有搜索到相关数据！");
            }
        } else {
            Utils.show(mContext, "搜索失败，错误码：" + errorCode);
        }
    }

    /**
     * 显示进度框
     */
    private void showProgressDialog() {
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
        if (progDialog != null) {
            progDialog.dismiss();
        }
    }

    @OnClick(R.id.btnBack)
    public void onClick() {
        finish();
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult,
                                     int errorCode) {

    }


    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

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
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }
}
