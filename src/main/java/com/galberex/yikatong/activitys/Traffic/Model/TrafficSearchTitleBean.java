/*
 * Adds one name field to the shared base row type, with a plain getter and setter and no checks.
 */
package com.galberex.yikatong.activitys.Traffic.Model;

/**
 * 出行查询分组标题行
 */
public class TrafficSearchTitleBean extends TrafficSearchBaseBean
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
