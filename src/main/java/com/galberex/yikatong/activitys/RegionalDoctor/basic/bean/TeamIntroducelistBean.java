/*
 * Holds one team member record as twelve String fields, each read and written through a plain
 * getter and setter pair with no checks or conversion. Nothing is derived or validated, so every
 * field starts as null and keeps whatever text it was given, identifiers and createDate included.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.bean;

import java.io.Serializable;

/**
 * Implements Serializable without declaring serialVersionUID, so the JVM derives one from the
 * class shape. Adding, removing or retyping a field changes that value, and instances stored with
 * the old shape no longer deserialize.
 */
public class TeamIntroducelistBean implements Serializable {

    private String deptName;
    private String skill;
    private String headUrl;
    private String synopsis;
    private String positiontitle;
    /**
     * id, teamId, hspStaffBaseinfoId and tenantId are independent values; setting one never
     * updates another.
     */
    private String id;
    private String teamId;
    private String hspStaffBaseinfoId;
    private String post;
    private String tenantId;
    /**
     * Kept as raw text; no date format is parsed or enforced.
     */
    private String createDate;
    private String doctorName;

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }

    public String getPositiontitle() {
        return positiontitle;
    }

    public void setPositiontitle(String positiontitle) {
        this.positiontitle = positiontitle;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getHspStaffBaseinfoId() {
        return hspStaffBaseinfoId;
    }

    public void setHspStaffBaseinfoId(String hspStaffBaseinfoId) {
        this.hspStaffBaseinfoId = hspStaffBaseinfoId;
    }

    public String getPost() {
        return post;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getSkill() {
        return skill;
    }

    public void setSkill(String skill) {
        this.skill = skill;
    }
}
