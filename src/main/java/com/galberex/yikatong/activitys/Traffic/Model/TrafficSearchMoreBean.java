/*
 * Row type that adds a single mutable name to its base type; the name stays null until setName
 * runs.
 */
package com.galberex.yikatong.activitys.Traffic.Model;

/**
 * 出行查询"查看更多"行
 */
public class TrafficSearchMoreBean extends TrafficSearchBaseBean
{
    private String Name;

    public String getName()
    {
        return Name;
    }

    public void setName(String name)
    {
        Name = name;
    }
}
