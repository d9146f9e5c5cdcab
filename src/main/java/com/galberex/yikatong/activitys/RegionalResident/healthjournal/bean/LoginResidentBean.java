/*
 * Mirrors a resident's account profile. It holds identity, contact, community and family fields,
 * childbearing fields, sign-up state and a few counters.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthjournal.bean;

public class LoginResidentBean {


    public int status;
    public String medicalRecNum;
    public String name;
    public String sex;
    public String residentId;
    public String serviceTicNum;
    public String idCard;
    public String areaId;
    public String areaName;
    public String address;
    public String phoneNo;
    public String email;
    public String headUrl;
    public int isTwoChild;
    public String communityId;
    public String communityName;
    public int accountType;
    public String account;
    public String pregnantTime;
    public int childbearStatus;
    public String notifyNum;
    public String linkPhone;
    public String emergencyLinkman;
    public String emergencyLinkphone;
    public String emergencyConcern;
    public int familyNum;
    public String houseNum;
    public String birthday;
    public int isNewUser;




    /**
     * These three counters arrive as strings, for example "0", "1" and "23" in the sample, so any
     * arithmetic needs parsing.
     */
    public String healthDiaNum;
    public String recomNum;
    public String askNum;

    /**
     * healthDiaNum : 0
     * recomNum : 1
     * askNum : 23
     * signTime : 2020-11-12 11:53:10
     * signStatus : 0
     */

    public String nickname;

    /**
     * signTime is kept as a raw string, while signStatus is an int, 0 in the sample.
     */
    public String signTime;
    public int signStatus;

}
