/*
 * Describes a sign team: name, institution and area, phone, leader, principal, code, status and
 * comments. Its members sit in commuSignTeamMenberFormList as SignDoctorInfoBean entries, and
 * SignDoctorIndexResult returns one of these as data.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.bean;

import java.util.List;

public class SignDoctorInfoDataBean {

    public String id;
    public String teamName;
    public String hspConfigBaseinfoId;
    public String hspName;
    public String areaId;
    public String areaName;
    public String teamPhone;
    public String teamLeaderId;
    public String teamPrincipal;
    public String deptName;
    public String positiontitle;
    public String teamComments;
    public String teamCode;
    public String status;
    public String tenantId;
    public String createDate;
    public List<SignDoctorInfoBean> commuSignTeamMenberFormList;
}
