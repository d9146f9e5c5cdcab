/*
 * Holds one team record as public String fields with no logic. It has every field of
 * GotoSignDoctorBean plus hspConfigName and hspConfigCode, and the two classes share no type.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.bean;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so the runtime derives one from the class shape
 * and any field change alters it.
 */
public class AreaListBean implements Serializable{

    public String id;
    public String hspName;
    public String hspConfigName;
    public String teamName;
    public String createDate;
    public String status;
    public String hspConfigBaseinfoId;
    public String hspConfigCode;
    public String teamCode;
    public String teamPhone;
    public String teamPrincipal;
    public String signPsnId;
    public String teamLeaderId;
    public String tenantId;
    public String leaderHeadUrl;
}
