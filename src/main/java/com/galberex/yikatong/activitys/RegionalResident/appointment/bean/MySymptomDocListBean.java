/*
 * Carries one doctor entry for a list. It holds the doctor's name, sex, photo, title, skill and
 * synopsis, and the department and hospital the doctor belongs to, with their codes and address.
 * It also holds distance, remaining count and clinic type. Every field is a String that each
 * accessor only stores or returns, null until set.
 */
package com.galberex.yikatong.activitys.RegionalResident.appointment.bean;

/**
 * Not Serializable, so passing an instance between screens means copying single fields such as id
 * or hspStaffBaseinfoId into the Intent instead.
 */
public class MySymptomDocListBean {
    private String clinicType;
    /**
     * There are two department pairs, deptCode/deptName and hspDeptCode/hspDeptName, each with its
     * own setters; nothing keeps them in step.
     */
    private String deptCode;
    private String deptName;
    /**
     * distance is text, so sorting a list by it puts 12 before 3; convert it to a number for
     * nearest-first ordering.
     */
    private String distance;
    private String doctorName;
    private String doctorSex;
    private String hspAddress;
    private String hspCode;
    private String hspDeptCode;
    private String hspDeptName;
    private String hspName;
    private String hspStaffBaseinfoId;
    /**
     * id, hspStaffBaseinfoId and hspId are three separate fields with separate setters; filling
     * one never sets the others.
     */
    private String id;
    /**
     * leftNum is a String too, so a check such as remaining greater than zero needs parsing, and
     * null must be handled when it was never set.
     */
    private String leftNum;
    private String photo;
    private String positoiontitle;
    private String skill;
    private String synopsis;

    /**
     * hspId is declared apart from the other fields but behaves the same way: getHspId returns
     * whatever setHspId last stored.
     */
    private String hspId;
    //医院ID
    public String getHspId() {
        return hspId;
    }

    public void setHspId(String hspId) {
        this.hspId = hspId;
    }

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

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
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
