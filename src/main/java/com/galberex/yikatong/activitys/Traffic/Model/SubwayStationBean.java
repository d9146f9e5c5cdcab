/*
 * Holder for one subway station, with the same seven String fields and accessors as
 * SubwayEntranceBean. SubwayActivity receives these grouped in a Map of String to List of
 * SubwayStationBean and passes that map, together with the line names, to MyAdapter.
 */
package com.galberex.yikatong.activitys.Traffic.Model;

public class SubwayStationBean
{
    private String NAME;

    private String ID;

    private String PARENTID;

    private String NO;

    /**
     * Kept with the LANGITUDE spelling; getLANGITUDE and setLANGITUDE follow that spelling
     * exactly.
     */
    private String LANGITUDE;

    private String LATITUDE;

    private String BUSINFO;

    public String getNAME()
    {
        return NAME;
    }

    public void setNAME(final String NAME)
    {
        this.NAME = NAME;
    }

    public String getID()
    {
        return ID;
    }

    public void setID(final String ID)
    {
        this.ID = ID;
    }

    public String getPARENTID()
    {
        return PARENTID;
    }

    public void setPARENTID(final String PARENTID)
    {
        this.PARENTID = PARENTID;
    }

    public String getNO()
    {
        return NO;
    }

    public void setNO(final String NO)
    {
        this.NO = NO;
    }

    public String getLANGITUDE()
    {
        return LANGITUDE;
    }

    public void setLANGITUDE(final String LANGITUDE)
    {
        this.LANGITUDE = LANGITUDE;
    }

    public String getLATITUDE()
    {
        return LATITUDE;
    }

    public void setLATITUDE(final String LATITUDE)
    {
        this.LATITUDE = LATITUDE;
    }

    public String getBUSINFO()
    {
        return BUSINFO;
    }

    public void setBUSINFO(final String BUSINFO)
    {
        this.BUSINFO = BUSINFO;
    }
}
