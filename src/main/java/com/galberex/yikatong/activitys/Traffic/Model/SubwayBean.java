/*
 * Immutable name holder: the constructor sets the name once, and there is no setter.
 */
package com.galberex.yikatong.activitys.Traffic.Model;

/**
 * 地铁线路（分组标题）。
 */
public class SubwayBean
{
    private String Name;

    public SubwayBean(String name)
    {
        Name = name;
    }

    public String getName()
    {
        return Name;
    }
}
