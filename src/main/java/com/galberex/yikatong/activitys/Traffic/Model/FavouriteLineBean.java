/*
 * Serializable description of one bus line: an int Labels plus five String fields, each with a
 * getter and setter that store the value unchanged. Labels defaults to 0 and every String field
 * defaults to null. FavouriteLineListBean holds lists of these objects.
 */
package com.galberex.yikatong.activitys.Traffic.Model;

import java.io.Serializable;

public class FavouriteLineBean implements Serializable
{
    /**
     * Declared as an int here, while FavouriteLineListBean keeps its Labels as a String, so
     * copying a value between the two needs an explicit conversion.
     */
    private int Labels;

    private String BusLineName;

    private String BusLineType;

    /**
     * BusLineId and the two station names are free text; no field is checked against any other.
     */
    private String BusLineId;

    private String OriginatingStation;

    private String TerminalStation;

    public int getLabels()
    {
        return Labels;
    }

    public void setLabels(final int labels)
    {
        Labels = labels;
    }

    public String getBusLineName()
    {
        return BusLineName;
    }

    public void setBusLineName(final String busLineName)
    {
        BusLineName = busLineName;
    }

    public String getBusLineType()
    {
        return BusLineType;
    }

    public void setBusLineType(final String busLineType)
    {
        BusLineType = busLineType;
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
