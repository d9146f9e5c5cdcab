/*
 * Wraps the AMap location client to take a single high-accuracy fix and then uses that fix for
 * nearby searches. startLocation builds a new client, registers a listener that stores each result
 * in the static mapLocation, sets isSuccess and posts the result on the default EventBus.
 * rimBusStation runs an asynchronous POI search for bus stations within 1000 m of a fix and posts
 * the list it finds, or an empty list, on the same bus. poiBus and searchLine send their results
 * to listeners the caller supplies rather than to the bus. The static fields are shared
 * process-wide, so every caller sees the most recent fix.
 */
package com.galberex.yikatong.mapservice;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.busline.BusLineQuery;
import com.amap.api.services.busline.BusLineSearch;
import com.amap.api.services.busline.BusStationQuery;
import com.amap.api.services.busline.BusStationSearch;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LocationService {
    public AMapLocationClient client = null;
    public AMapLocationClientOption mOption = null;
    /**
     * Holds only the instance from the latest startLocation call; stopLocation reaches that one
     * and no earlier client.
     */
    private static LocationService locationService;
    /**
     * Set to whatever the listener receives, including failed fixes, so readers must check
     * getErrorCode before using the coordinates.
     */
    public static AMapLocation mapLocation;
    public static String city = "正在定位";
    /**
     * Becomes true on the first callback, whether or not that fix succeeded, and no method here
     * sets it back to false.
     */
    public static boolean isSuccess;
    /**
     * 初始化
     */
    public LocationService(Context context)
    {
        if (client == null)
        {
            //初始化client
            client = new AMapLocationClient(context);
            //设置定位参数
            client.setLocationOption(getDefaultLocationClientOption());

        }
    }

    /**
     * 注册定位监听
     */
    public boolean registerListener(AMapLocationListener listener)
    {
        // This local variable shadows the static isSuccess, so registering a listener never
        // changes the shared flag.
        boolean isSuccess = false;
        if (listener != null)
        {
            client.setLocationListener(listener);
            isSuccess = true;
        }

        return isSuccess;
    }

    /**
     * 得到初始化默认的LocationClientOption参数
     */
    public AMapLocationClientOption getDefaultLocationClientOption()
    {
        // The option is built once per instance and cached, so repeated calls return the same
        // object and any change to it affects this client.
        if (mOption == null)
        {
            mOption = new AMapLocationClientOption();
            //设置模式
            mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位一次
            mOption.setOnceLocation(true);
            //设置定位的最新的结果
            mOption.setOnceLocationLatest(true);
            //设置是否需要提供位置信息
            mOption.setNeedAddress(true);
            //设置超时
            mOption.setHttpTimeOut(5000);
        }

        return mOption;
    }

    //开始定位
    public void start(){
        // Skipping the call while the client is already started avoids asking a running client to
        // start again.
        if (client!=null&&!client.isStarted()){
            client.startLocation();
        }

    }

    /**
     * 停止定位
     */
    public void stop()
    {
        if (client!=null&&client.isStarted())
        {
            client.stopLocation();
        }
    }

    /**
     * Each call creates a fresh instance and overwrites locationService, so only the newest client
     * can be stopped through stopLocation.
     */
    public static void startLocation(Context context) {
        //启动定位
        locationService = new LocationService(context);
        locationService.registerListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                    // The fix is stored and posted with any error code, so subscribers must tell
                    // success from failure themselves.
                    mapLocation = aMapLocation;
                    isSuccess = true;
                    // It is posted as an AMapLocation, so only subscribers registered for that
                    // event type receive it.
                    EventBus.getDefault().post(aMapLocation);
                }
        });
        locationService.start();
    }

    public static void stopLocation(Context context) {
        if (locationService != null) {
            locationService.stop();
        }
    }

    /**
     * Results arrive as a List of PoiItem on the EventBus, not as a return value, and page selects
     * which page of 20 results to fetch.
     */
    public static void rimBusStation(Context context, AMapLocation aMapLocation, int page) {
        // 错误码0表示定位成功
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            // The empty second argument leaves the category unset, and the fix's city code limits
            // the keyword search to that city.
            PoiSearch.Query query = new PoiSearch.Query("公交站", "", aMapLocation.getCityCode());
            PoiSearch poiSearch = new PoiSearch(context, query);
            query.setPageSize(20);
            query.setPageNum(page);
            LatLonPoint centerPoiint = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            // The bound is a circle with a 1000 m radius centred on the fix's latitude and
            // longitude.
            PoiSearch.SearchBound searchBound = new PoiSearch.SearchBound(centerPoiint, 1000);
            poiSearch.setBound(searchBound);

            poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                @Override
                public void onPoiSearched(PoiResult poiResult, int i) {
                    List<PoiItem> result = new ArrayList<>();
                    // 1000表示搜索成功
                    if (i == 1000) {
                        result = poiResult.getPois();
                    }

                    EventBus.getDefault().post(result);

                }

                @Override
                public void onPoiItemSearched(PoiItem poiItem, int i) {

                }
            });
            poiSearch.searchPOIAsyn();
        } else {
            // A missing or failed fix still posts an empty list, so a subscriber waiting for
            // stations gets an answer of the same type.
            EventBus.getDefault().post(new ArrayList<PoiItem>());
        }
    }

    /**
     * 查询公交站信息
     */
    public static void poiBus(Context context, AMapLocation aMapLocation, String busStationName, BusStationSearch.OnBusStationSearchListener listener) {
        // When the fix is null or failed, no search runs and the supplied listener is never
        // called.
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            BusStationQuery query = new BusStationQuery(busStationName, aMapLocation.getCityCode());
            BusStationSearch search = new BusStationSearch(context, query);
            search.setOnBusStationSearchListener(listener);
            search.searchBusStationAsyn();
        }
    }

    /**
     * 查询公交线路信息
     */
    public static void searchLine(Context context, String lineID, String cityCode, BusLineSearch.OnBusLineSearchListener onBusLineSearchListener){
        // The line is looked up by id within the given city, asking for the first page of at most
        // 50 matches.
        BusLineQuery query = new BusLineQuery(lineID, BusLineQuery.SearchType.BY_LINE_ID, cityCode);
        query.setPageSize(50);
        query.setPageNumber(0);
        BusLineSearch busLineSearch = new BusLineSearch(context, query);
        busLineSearch.setOnBusLineSearchListener(onBusLineSearchListener);
        busLineSearch.searchBusLineAsyn();
    }
}
