/*
 * Serializable base class with a single int Type, which is 0 until setType is called;
 * RouteHistoryBean inherits Type from it.
 */
package com.galberex.yikatong.activitys.Traffic.Model;

import java.io.Serializable;

/**
 * 所有bean的基类
 */

public class BaseBean implements Serializable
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
