package com.galberex.yikatong.activitys.RegionalDoctor.basic.bean;

/**
 * Resident profile; dateOfBirth is held as text.
 */
public class SignResidentDetailDataResidentBean {
    /**
     * residentId : string
     * name : string
     * sexCode : string
     * sexName : string
     * dateOfBirth : string
     * photoPath : string
     * mobileTel : string
     * idNo : string
     * pid : string
     * authorityId : string
     * maternal : string
     * areaName : string
     * areaId : string
     * hspName : string
     * hspId : string
     */

    public String residentId;
    public String name;
    public String sexCode;
    public String sexName;
    public String dateOfBirth;
    public String photoPath;
    public String mobileTel;
    public String idNo;
    public String pid;
    public String authorityId;
    public String maternal;
    public String areaName;
    public String areaId;
    public String hspName;
    public String hspId;
}
