/*
 * Holds one team's form as String fields plus commuSignTeamMenberFormList, a list of
 * SignDoctorInfoBean members.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.bean;

import java.util.List;

public class CommuSignTeamFormInfoBean {

    public String deptName;
    public String areaId;
    public String hspConfigBaseinfoId;
    public String tenantId;
    public String hspName;
    public String positiontitle;
    public String areaName;
    public String id;
    public String teamPrincipal;
    public String status;
    public String leaderHeadUrl;
    public String teamCode;
    public String teamComments;
    public String createDate;
    public String teamPhone;
    public String teamLeaderId;
    public String teamName;
    /**
     * Null until assigned, so an unset member list and an empty team are different states that
     * callers must check separately.
     */
    public List<SignDoctorInfoBean> commuSignTeamMenberFormList;

}
