/*
 * Serializable record of one sign application: sign way, user and team, contact phone and address,
 * appointment date, status, refusal reason and creation time, all as strings.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.bean;

import java.io.Serializable;

public class SignApplyInfoBean implements Serializable {
    public String id;
    public String signWay;
    public String securityUserBaseinfoId;
    public String teamId;
    public String teamName;
    public String phone;
    public String address;
    public String appointDate;
    public String refusedReason;
    public String status;
    public String createTime;
}
