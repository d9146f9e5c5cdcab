/*
 * Search-result wrapper that adds one AMap BusLineItem to the Type inherited from
 * TrafficSearchBaseBean.
 */
package com.galberex.yikatong.activitys.Traffic.Model;

import com.amap.api.services.busline.BusLineItem;

/**
 * 出行查询显示线路基类
 */

public class TrafficSearchLineBean extends TrafficSearchBaseBean
{
    private BusLineItem BusLineItem;

    /**
     * The field has the same simple name as its type, so the accessors spell the type with its
     * full package name to avoid clashing with the field.
     */
    public com.amap.api.services.busline.BusLineItem getBusLineItem()
    {
        return BusLineItem;
    }

    public void setBusLineItem(final com.amap.api.services.busline.BusLineItem busLineItem)
    {
        BusLineItem = busLineItem;
    }
}
