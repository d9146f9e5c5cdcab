/*
 * Serializable entry for the traffic search history. It has an int Type (0 until set), place
 * fields (Name, Address, LatLng) and bus-line fields (BusLineId and the two station names).
 * Accessors store and return values unchanged, and nothing enforces which group of fields is
 * filled for a given Type.
 */
package com.galberex.yikatong.activitys.Traffic.Model;

import java.io.Serializable;

public class TrafficSearchHistoryBean implements Serializable
{
    private int Type;

    private String Name;

    private String Address;

    /**
     * The coordinate pair is stored as one String, so the code that reads it must split and parse
     * it in the same way it was written.
     */
    private String LatLng;

    private String BusLineId;//ID

    private String OriginatingStation;//起点名称

    private String TerminalStation;//终点名称

    public int getType()
    {
        return Type;
    }

    public void setType(final int type)
    {
        Type = type;
    }

    public String getName()
    {
        return Name;
    }

    public void setName(final String name)
    {
        Name = name;
    }

    public String getAddress()
    {
        return Address;
    }

    public void setAddress(final String address)
    {
        Address = address;
    }

    public String getLatLng()
    {
        return LatLng;
    }

    public void setLatLng(final String latLng)
    {
        LatLng = latLng;
    }

    public String getBusLineId()
    {
        return BusLineId;
    }

    public void setBusLineId(final String busLineId)
    {
        BusLineId = busLineId;
    }

    public String getOriginatingStation()
    {
        return OriginatingStation;
    }

    public void setOriginatingStation(final String originatingStation)
    {
        OriginatingStation = originatingStation;
    }

    public String getTerminalStation()
    {
        return TerminalStation;
    }

    public void setTerminalStation(final String terminalStation)
    {
        TerminalStation = terminalStation;
    }
}
