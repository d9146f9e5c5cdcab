/*
 * Search-result wrapper that adds one AMap BusStationItem to the Type inherited from
 * TrafficSearchBaseBean.
 */
package com.galberex.yikatong.activitys.Traffic.Model;

import com.amap.api.services.busline.BusStationItem;

/**
 * 出行查询显示站点基类
 */

public class TrafficSearchStationBean extends TrafficSearchBaseBean
{
    private BusStationItem BusStationItem;

    /**
     * Because the field is named BusStationItem, the type must be written with its full package
     * name in both accessors.
     */
    public com.amap.api.services.busline.BusStationItem getBusStationItem()
    {
        return BusStationItem;
    }

    public void setBusStationItem(final com.amap.api.services.busline.BusStationItem busStationItem)
    {
        BusStationItem = busStationItem;
    }
}
