/*
 * Holds a searched place's name and primitive coordinates through plain getters and setters, and
 * prints all three in toString.
 */
package com.galberex.yikatong.activitys.Traffic.Model;

/**
 * 路线搜索记录：地点名和坐标。
 */
public class RouteSearchHistoryBean
{
    private String Name;

    /**
     * Primitive doubles default to 0.0, so an unset point reads as 0.0, 0.0 rather than null.
     */
    private double Latitude;

    private double Longitude;

    public String getName()
    {
        return Name;
    }

    public void setName(String name)
    {
        Name = name;
    }

    public double getLatitude()
    {
        return Latitude;
    }

    public void setLatitude(double latitude)
    {
        Latitude = latitude;
    }

    public double getLongitude()
    {
        return Longitude;
    }

    public void setLongitude(double longitude)
    {
        Longitude = longitude;
    }

    @Override
    public String toString()
    {
        // Example: Name "A", 1.5 and 2.0 give "RouteSearchHistoryBean{Name=A, Latitude=1.5,
        // Longitude=2.0}"; a null Name prints as "null".
        return "RouteSearchHistoryBean{Name=" + Name + ", Latitude=" + Latitude + ", Longitude=" + Longitude + "}";
    }
}
