/*
 * Serializable base class holding an int Type, which is 0 until it is set. The line, POI and
 * station search beans extend it, so each search result carries a Type next to its own payload.
 */
package com.galberex.yikatong.activitys.Traffic.Model;

import java.io.Serializable;

/**
 * 出行查询基类
 */

public class TrafficSearchBaseBean implements Serializable
{
    private int Type;

    public int getType()
    {
        return Type;
    }

    public void setType(int type)
    {
        Type = type;
    }
}
