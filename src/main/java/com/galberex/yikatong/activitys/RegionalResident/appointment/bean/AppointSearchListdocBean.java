/*
 * Carries one doctor found by a search, with the doctor's own details and the hospital and
 * department they belong to. Every value is a String with a plain getter and setter, no checks and
 * no defaults, so absent fields read null.
 */
package com.galberex.yikatong.activitys.RegionalResident.appointment.bean;

/** 搜索结果中的医生 */
public class AppointSearchListdocBean {
    /**
     * Kept separate from hspStaffBaseinfoId; nothing here ties the two together.
     */
    private String id;
    /**
     * deptCode and hspDeptCode are two distinct fields, and nothing here keeps them equal.
     */
    private String deptCode;
    private String doctorName;
    private String doctorSex;
    /**
     * Hospital code and name sit side by side with no lookup between them, so setting one never
     * updates the other.
     */
    private String hspCode;
    private String hspDeptCode;
    private String hspDeptName;
    private String hspName;
    private String hspStaffBaseinfoId;
    private String positoiontitle;
    /**
     * skill and synopsis are stored exactly as set, with no trimming or length limit.
     */
    private String skill;
    private String synopsis;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getDoctorSex() {
        return doctorSex;
    }

    public void setDoctorSex(String doctorSex) {
        this.doctorSex = doctorSex;
    }

    public String getHspCode() {
        return hspCode;
    }

    public void setHspCode(String hspCode) {
        this.hspCode = hspCode;
    }

    public String getHspDeptCode() {
        return hspDeptCode;
    }

    public void setHspDeptCode(String hspDeptCode) {
        this.hspDeptCode = hspDeptCode;
    }

    public String getHspDeptName() {
        return hspDeptName;
    }

    public void setHspDeptName(String hspDeptName) {
        this.hspDeptName = hspDeptName;
    }

    public String getHspName() {
        return hspName;
    }

    public void setHspName(String hspName) {
        this.hspName = hspName;
    }

    public String getHspStaffBaseinfoId() {
        return hspStaffBaseinfoId;
    }

    public void setHspStaffBaseinfoId(String hspStaffBaseinfoId) {
        this.hspStaffBaseinfoId = hspStaffBaseinfoId;
    }

    public String getPositoiontitle() {
        return positoiontitle;
    }

    public void setPositoiontitle(String positoiontitle) {
        this.positoiontitle = positoiontitle;
    }

    public String getSkill() {
        return skill;
    }

    public void setSkill(String skill) {
        this.skill = skill;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }
}
