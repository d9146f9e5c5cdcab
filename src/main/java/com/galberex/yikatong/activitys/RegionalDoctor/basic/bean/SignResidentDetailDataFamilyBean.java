package com.galberex.yikatong.activitys.RegionalDoctor.basic.bean;

/**
 * Family member entry.
 */
public class SignResidentDetailDataFamilyBean {
    /**
     * residentId : string
     * hspId : string
     * name : string
     * pid : string
     * authorityId : string
     * photoUrl : string
     * hspName : string
     */

    public String residentId;
    public String hspId;
    public String name;
    public String pid;
    public String authorityId;
    public String photoUrl;
    public String hspName;
}
