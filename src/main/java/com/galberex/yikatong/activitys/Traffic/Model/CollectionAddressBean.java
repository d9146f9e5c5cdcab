/*
 * Serializable record of a collected address: ten String fields with upper-case names, each
 * exposed through a same-named getter and setter that store the value unchanged. No field is
 * validated or given a default, so each one reads null until it is set.
 */
package com.galberex.yikatong.activitys.Traffic.Model;

import java.io.Serializable;

public class CollectionAddressBean implements Serializable
{
    /**
     * ID, USERID and ADDRESSCODE are plain strings here; nothing in this class makes them unique
     * or ties them to any other record.
     */
    private String ID;

    private String USERID;

    private String ADDRESSCODE;

    private String ADDRESSNAME;

    private String COLLECTCLASSIFY;

    private String DETAILEDADDRESS;

    /**
     * Kept as raw text; this class neither parses it as a date nor checks its format.
     */
    private String ADDTIME;

    private String REMARK;

    /**
     * LONGITUDE and LATITUDE are strings, so any numeric use needs parsing by the caller.
     */
    private String LONGITUDE;

    private String LATITUDE;

    public String getID()
    {
        return ID;
    }

    public void setID(final String id)
    {
        ID = id;
    }

    public String getUSERID()
    {
        return USERID;
    }

    public void setUSERID(final String userId)
    {
        USERID = userId;
    }

    public String getADDRESSCODE()
    {
        return ADDRESSCODE;
    }

    public void setADDRESSCODE(final String addressCode)
    {
        ADDRESSCODE = addressCode;
    }

    public String getADDRESSNAME()
    {
        return ADDRESSNAME;
    }

    public void setADDRESSNAME(final String addressName)
    {
        ADDRESSNAME = addressName;
    }

    public String getCOLLECTCLASSIFY()
    {
        return COLLECTCLASSIFY;
    }

    public void setCOLLECTCLASSIFY(final String collectClassify)
    {
        COLLECTCLASSIFY = collectClassify;
    }

    public String getDETAILEDADDRESS()
    {
        return DETAILEDADDRESS;
    }

    public void setDETAILEDADDRESS(final String detailedAddress)
    {
        DETAILEDADDRESS = detailedAddress;
    }

    public String getADDTIME()
    {
        return ADDTIME;
    }

    public void setADDTIME(final String addTime)
    {
        ADDTIME = addTime;
    }

    public String getREMARK()
    {
        return REMARK;
    }

    public void setREMARK(final String remark)
    {
        REMARK = remark;
    }

    public String getLONGITUDE()
    {
        return LONGITUDE;
    }

    public void setLONGITUDE(final String longitude)
    {
        LONGITUDE = longitude;
    }

    public String getLATITUDE()
    {
        return LATITUDE;
    }

    public void setLATITUDE(final String latitude)
    {
        LATITUDE = latitude;
    }

}
