/*
 * Holds one place as a type string, an address text and a latitude/longitude pair, all private and
 * reached only through plain getters and setters with no checks.
 */
package com.galberex.yikatong.activitys.Traffic.Model;

/**
 * 家和公司地址：地址名、坐标和类型（家或公司），通过EventBus发给交通首页。
 */
public class AddressBean
{
    private String Type;

    private String Address;

    /**
     * Latitude and Longitude are boxed Doubles, so they stay null until set, and unboxing a null
     * one into a double throws NullPointerException.
     */
    private Double Latitude;

    private Double Longitude;

    public String getType()
    {
        return Type;
    }

    public void setType(String type)
    {
        Type = type;
    }

    public String getAddress()
    {
        return Address;
    }

    public void setAddress(String address)
    {
        Address = address;
    }

    public Double getLatitude()
    {
        return Latitude;
    }

    public void setLatitude(Double latitude)
    {
        Latitude = latitude;
    }

    public Double getLongitude()
    {
        return Longitude;
    }

    public void setLongitude(Double longitude)
    {
        Longitude = longitude;
    }
}
