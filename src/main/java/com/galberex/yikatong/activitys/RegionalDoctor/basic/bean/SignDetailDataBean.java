package com.galberex.yikatong.activitys.RegionalDoctor.basic.bean;

/**
 * Signed resident detail; every value is a String, age included.
 */
public class SignDetailDataBean {

    /**
     * residentId : string
     * name : string
     * sexCode : string
     * sexName : string
     * birthDate : string
     * address : string
     * photoUrl : string
     * age : string
     * phone : string
     * idNo : string
     * authorityId : string
     * tagNames : string
     * signWay : string
     * status : string
     */

    public String residentId;
    public String name;
    public String sexCode;
    public String sexName;
    public String birthDate;
    public String address;
    public String photoUrl;
    public String age;
    public String phone;
    public String idNo;
    public String authorityId;
    public String tagNames;
    public String signWay;
    public String status;
    public String pid;
    public String appointDate;
    public String applyId;
}
