/*
 * Flat record of twenty-two String fields. Dates such as signDate, startDate and endDate stay
 * text, so ordering or comparing them needs parsing by the caller.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.bean;

public class CommuSignPsnInfoBean {

    public String signServiceXcId;
    public String lastFollowupDate;
    public String drug;
    public String authorityId;
    public String doctorId;
    public String entity;
    public String signDate;
    public String followUpDate;
    public String status;
    public String id;
    public String result;
    /**
     * followUpType and status have no constants here, so callers compare raw strings.
     */
    public String followUpType;
    public String pid;
    public String startDate;
    public String createDate;
    public String endDate;
    public String poor;
    public String tenantId;
    public String teamId;
    public String updateDate;
    public String content;
    public String signPsnId;

}
