/*
 * Serializable profile of one team member: hospital, staff and team ids, name, department, title,
 * post, synopsis, skill and head image URL. SignDoctorInfoDataBean holds a list of these.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.bean;

import java.io.Serializable;

public class SignDoctorInfoBean implements Serializable {
    public String id;
    public String hspName;
    public String hspStaffBaseinfoId;
    public String teamId;
    public String headUrl;
    public String doctorName;
    public String deptName;
    public String positiontitle;
    public String post;
    public String synopsis;
    public String skill;
    public String tenantId;
    public String createDate;
}
