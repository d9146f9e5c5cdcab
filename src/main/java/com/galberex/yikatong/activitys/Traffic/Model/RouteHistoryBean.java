/*
 * Serializable record of a route with a start and an end. Each end has a name, an address and a
 * LatLng string, and the Type field comes from BaseBean. Every accessor stores or returns its
 * value unchanged, and no field is checked or derived from another.
 */
package com.galberex.yikatong.activitys.Traffic.Model;

public class RouteHistoryBean extends BaseBean
{
    private String StartName;

    private String StartAddress;

    /**
     * The whole coordinate pair sits in one String, here and in EndLatLng; its layout and parsing
     * are left to the code that writes and reads it.
     */
    private String StartLatLng;

    private String EndName;

    private String EndAddress;

    private String EndLatLng;

    public String getStartName()
    {
        return StartName;
    }

    public void setStartName(final String startName)
    {
        StartName = startName;
    }

    public String getStartAddress()
    {
        return StartAddress;
    }

    public void setStartAddress(final String startAddress)
    {
        StartAddress = startAddress;
    }

    public String getStartLatLng()
    {
        return StartLatLng;
    }

    public void setStartLatLng(final String startLatLng)
    {
        StartLatLng = startLatLng;
    }

    public String getEndName()
    {
        return EndName;
    }

    public void setEndName(final String endName)
    {
        EndName = endName;
    }

    public String getEndAddress()
    {
        return EndAddress;
    }

    public void setEndAddress(final String endAddress)
    {
        EndAddress = endAddress;
    }

    public String getEndLatLng()
    {
        return EndLatLng;
    }

    public void setEndLatLng(final String endLatLng)
    {
        EndLatLng = endLatLng;
    }

}
