/*
 * Search-result wrapper that adds one AMap PoiItem to the Type inherited from
 * TrafficSearchBaseBean.
 */
package com.galberex.yikatong.activitys.Traffic.Model;

import com.amap.api.services.core.PoiItem;

/**
 * 出行查询显示地点基类
 */

public class TrafficSearchPoiBean extends TrafficSearchBaseBean
{
    private PoiItem PoiItem;

    /**
     * The field name shadows the type name, so the return and parameter types are written with
     * their full package name.
     */
    public com.amap.api.services.core.PoiItem getPoiItem()
    {
        return PoiItem;
    }

    public void setPoiItem(final com.amap.api.services.core.PoiItem poiItem)
    {
        PoiItem = poiItem;
    }
}
