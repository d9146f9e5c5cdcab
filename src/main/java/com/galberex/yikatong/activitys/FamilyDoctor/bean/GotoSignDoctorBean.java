/*
 * Holds one team entry as thirteen public String fields. It is AreaListBean without hspConfigName
 * and hspConfigCode, and the two share no type.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.bean;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so the runtime derives one from the class shape.
 */
public class GotoSignDoctorBean implements Serializable{

    public String id;
    public String hspName;
    public String teamName;
    public String createDate;
    public String status;
    public String hspConfigBaseinfoId;
    public String teamCode;
    public String teamPhone;
    public String teamPrincipal;
    public String signPsnId;
    public String teamLeaderId;
    public String tenantId;
    public String leaderHeadUrl;
}
