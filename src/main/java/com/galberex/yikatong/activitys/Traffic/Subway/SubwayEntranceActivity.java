/*
 * Shows a map centred on one subway station together with a list of its entrances. The station
 * name and coordinates come in as Intent extras. The map view receives each lifecycle call of the
 * activity, initData moves the camera to the station, and a network request fills the list through
 * EntranceInfoAdapter. onDestroy cancels that request.
 */
package com.galberex.yikatong.activitys.Traffic.Subway;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.Traffic.Model.SubwayEntranceBean;
import com.galberex.yikatong.adapter.EntranceInfoAdapter;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;

import java.util.List;

import retrofit2.Call;

/**
 * 站点信息界面
 */

public class SubwayEntranceActivity extends BaseActivity
{
    @Bind(R.id.mapView)
    MapView mapView;

    @Bind(R.id.lv_bus_info)
    ListView lvInfo;

    @Bind(R.id.tv_title)
    TextView tvTitle;

    /**
     * These three values are filled from Intent extras in initData; the two coordinates arrive as
     * text and are parsed there.
     */
    private String stationName;

    private String langitude;

    private String latitude;

    private AMap aMap;

    /**
     * Kept so that onDestroy can cancel the entrance request if it is still running.
     */
    private Call<BaseEntity<List<SubwayEntranceBean>>> call;

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subway_station);
        ButterKnife.bind(this);
        // The map view has to receive onCreate before initData calls getMap and moves the camera.
        mapView.onCreate(savedInstanceState);
        initData();
    }

    private void initData()
    {
        tvTitle.setText("地铁线路图");
        // The map object is fetched only once and reused by changeCamera.
        if (aMap == null)
        {
            aMap = mapView.getMap();
        }
        // The extras use the keys stationName, LANGITUDE and LATITUDE, so any screen that opens
        // this one must use the same keys.
        Intent intent = getIntent();
        if (intent != null)
        {
            stationName = intent.getStringExtra("stationName");
            langitude = intent.getStringExtra("LANGITUDE");
            latitude = intent.getStringExtra("LATITUDE");
        }
        // The request is started before the camera moves; its result only fills the list and never
        // changes the map.
        getEntranceInfo(stationName);
        // Both coordinate extras must be present and numeric, or Double.valueOf throws. LatLng
        // takes latitude first, and the other arguments are zoom 18, tilt 30 and bearing 30.
        CameraPosition cameraPosition = new CameraPosition(new LatLng(Double.valueOf(latitude), Double.valueOf
                (langitude)), 18, 30, 30);
        changeCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        // Clears any overlays from the map; the camera position set just above stays as it is.
        aMap.clear();
    }

    /**
     * Sends the station name with "2"; on success the list of entrances is read from the result
     * and shown in lvInfo.
     */
    private void getEntranceInfo(final String stationName)
    {
        call = Retrofit.getApi().GetTrafficInfomation1(stationName, "2");
        call.enqueue(new ApiCallBack<>(new ApiCall<BaseEntity<List<SubwayEntranceBean>>>()
        {
            @Override
            public void onResult(final boolean isSuccess, final BaseEntity<List<SubwayEntranceBean>> result,
                                 final String msg)
            {
                if (isSuccess)
                {
                    if (result == null)
                    {
                        showShortToast(context.getString(R.string.no_data));
                        return;
                    }
                    // This handler reads the list from getMsg, not from getData as SubwayActivity
                    // does, so the reply must carry the list in that field.
                    List<SubwayEntranceBean> list = result.getMsg();
                    // An empty list sets no adapter, so lvInfo stays blank.
                    if (list.size() > 0)
                    {
                        EntranceInfoAdapter infoAdapter = new EntranceInfoAdapter(context, list);
                        lvInfo.setAdapter(infoAdapter);
                    }
                }
                else
                {
                    // Any failed call shows the network error toast, whereas a successful call
                    // that returns a null result shows the no-data toast.
                    showShortToast(context.getString(R.string.net_error));
                }
            }
        }));
    }

    @OnClick(R.id.tv_back)
    public void OnClick(View view)
    {
        switch (view.getId())
        {
            case R.id.tv_back:
                finish();
                break;
        }
    }

    /**
     * Moves the camera at once, with no animation.
     */
    private void changeCamera(CameraUpdate update)
    {
        aMap.moveCamera(update);
    }


    @Override
    protected void onResume()
    {
        super.onResume();
        //在activity执行onResume时必须调用mapView.onResume ()
        mapView.onResume();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        //在activity执行onPause时必须调用mapView.onPause ()
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mapView.onSaveInstanceState (outState)，实现地图生命周期管理
        mapView.onSaveInstanceState(outState);
    }

    /**
     * The map view is destroyed together with the activity, and then the pending request is
     * cancelled.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        mapView.onDestroy();
        cancleNet();
    }

    /**
     * Cancels the request only if it was enqueued, so a null call causes no error.
     */
    private void cancleNet()
    {
        if (call != null && call.isExecuted())
        {
            call.cancel();
        }
    }
}
