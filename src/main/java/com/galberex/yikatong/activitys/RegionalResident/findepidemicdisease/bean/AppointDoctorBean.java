/*
 * Holds one doctor's record as seventeen String fields. Each field has a plain getter and setter
 * that store and return the value as given, with no checks or copying, and every field defaults to
 * null. The doctor row adapter reads only doctorName, skill and positiontitle. It handles a null
 * or empty skill itself but passes the other two straight to setText.
 */
package com.galberex.yikatong.activitys.RegionalResident.findepidemicdisease.bean;

/**
 * 功能描述:医生信息Bean
 */

public class AppointDoctorBean {

    /**
     * Shown as the row title; a null name displays as empty text.
     */
    private String doctorName;
    private String positiontitle;
    private String id;
    private String hspName;
    private String hspCode;
    private String deptCode;
    private String deptName;
    private String photo;
    private String doctorSex;
    /**
     * May be null or empty; the adapter then shows the skill prefix alone.
     */
    private String skill;
    private String hspAddress;
    /**
     * Held as a String, so numeric use needs parsing first; compared as text, 10 sorts before 9.
     */
    private String leftNum;
    private String synopsis;
    private String hspDeptCode;
    private String hspDeptName;
    private String hspStaffBaseinfoId;
    private String clinicType;

    public String getClinicType() {
        return clinicType;
    }

    public void setClinicType(String clinicType) {
        this.clinicType = clinicType;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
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

    public String getHspAddress() {
        return hspAddress;
    }

    public void setHspAddress(String hspAddress) {
        this.hspAddress = hspAddress;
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLeftNum() {
        return leftNum;
    }

    public void setLeftNum(String leftNum) {
        this.leftNum = leftNum;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPositiontitle() {
        return positiontitle;
    }

    public void setPositiontitle(String positiontitle) {
        this.positiontitle = positiontitle;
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
