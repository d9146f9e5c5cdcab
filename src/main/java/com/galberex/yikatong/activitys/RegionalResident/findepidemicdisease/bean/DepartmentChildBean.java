/*
 * Carries one small department's details: mostly String fields plus a composite id and two
 * effective-time objects, each behind a plain getter and setter with no checks. Because the class
 * implements Serializable, Java serialization writes every non-transient field. Every field type,
 * including DepartmentChildIDBean and the two effective-time types, must therefore be serializable
 * too. With no serialVersionUID declared, the runtime derives one from the class shape, so adding,
 * removing or renaming fields makes older serialized copies unreadable.
 */
package com.galberex.yikatong.activitys.RegionalResident.findepidemicdisease.bean;

import java.io.Serializable;

/**
 * 功能描述:小科室Bean
 */

public class DepartmentChildBean implements Serializable {

    private String hspConfigBaseinfoName;
    private String deptName;
    private String contactPersonName;
    private String platfromDeptCode;
    private String assignedPersonDeptId;
    private String address;
    private String inputCode;
    private String contactPersonDeptId;
    private String assignedPersonName;
    /**
     * A two-part key object rather than a String; the department code is read through
     * getId().getDeptCode(), which fails if id was never set.
     */
    private DepartmentChildIDBean id;
    /**
     * deptAttrCode and deptAttrName are separate Strings, and no code here keeps them consistent,
     * so callers that set one should set the other.
     */
    private String deptAttrCode;
    private String deptAttrName;
    private String socialSecurityBureauCode;
    /**
     * Held as a String, so ordering by it compares text: 10 sorts before 9 unless parsed.
     */
    private String seqNo;
    private String phone;
    private String platfromDeptName;
    private String healthBureauCode;
    /**
     * The begin and end of the effective period are separate objects that are set independently,
     * so either may be null while the other is not.
     */
    private EffectiveTimeBeginBean effectiveTimeBegin;
    private String comments;
    private EffectiveTimeEndBean effectiveTimeEnd;
    private String tenantId;

    public EffectiveTimeBeginBean getEffectiveTimeBegin() {
        return effectiveTimeBegin;
    }

    public void setEffectiveTimeBegin(EffectiveTimeBeginBean effectiveTimeBegin) {
        this.effectiveTimeBegin = effectiveTimeBegin;
    }

    public EffectiveTimeEndBean getEffectiveTimeEnd() {
        return effectiveTimeEnd;
    }

    public void setEffectiveTimeEnd(EffectiveTimeEndBean effectiveTimeEnd) {
        this.effectiveTimeEnd = effectiveTimeEnd;
    }

    public String getHealthBureauCode() {
        return healthBureauCode;
    }

    public void setHealthBureauCode(String healthBureauCode) {
        this.healthBureauCode = healthBureauCode;
    }


    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAssignedPersonDeptId() {
        return assignedPersonDeptId;
    }

    public void setAssignedPersonDeptId(String assignedPersonDeptId) {
        this.assignedPersonDeptId = assignedPersonDeptId;
    }

    public String getAssignedPersonName() {
        return assignedPersonName;
    }

    public void setAssignedPersonName(String assignedPersonName) {
        this.assignedPersonName = assignedPersonName;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getContactPersonDeptId() {
        return contactPersonDeptId;
    }

    public void setContactPersonDeptId(String contactPersonDeptId) {
        this.contactPersonDeptId = contactPersonDeptId;
    }

    public String getContactPersonName() {
        return contactPersonName;
    }

    public void setContactPersonName(String contactPersonName) {
        this.contactPersonName = contactPersonName;
    }

    public String getDeptAttrCode() {
        return deptAttrCode;
    }

    public void setDeptAttrCode(String deptAttrCode) {
        this.deptAttrCode = deptAttrCode;
    }

    public String getDeptAttrName() {
        return deptAttrName;
    }

    public void setDeptAttrName(String deptAttrName) {
        this.deptAttrName = deptAttrName;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getHspConfigBaseinfoName() {
        return hspConfigBaseinfoName;
    }

    public void setHspConfigBaseinfoName(String hspConfigBaseinfoName) {
        this.hspConfigBaseinfoName = hspConfigBaseinfoName;
    }

    public String getInputCode() {
        return inputCode;
    }

    public void setInputCode(String inputCode) {
        this.inputCode = inputCode;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPlatfromDeptCode() {
        return platfromDeptCode;
    }

    public void setPlatfromDeptCode(String platfromDeptCode) {
        this.platfromDeptCode = platfromDeptCode;
    }

    public String getPlatfromDeptName() {
        return platfromDeptName;
    }

    public void setPlatfromDeptName(String platfromDeptName) {
        this.platfromDeptName = platfromDeptName;
    }

    public String getSeqNo() {
        return seqNo;
    }

    public void setSeqNo(String seqNo) {
        this.seqNo = seqNo;
    }

    public String getSocialSecurityBureauCode() {
        return socialSecurityBureauCode;
    }

    public void setSocialSecurityBureauCode(String socialSecurityBureauCode) {
        this.socialSecurityBureauCode = socialSecurityBureauCode;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    /**
     * Returns the stored key object itself, so changes made through it also alter this bean's key.
     */
    public DepartmentChildIDBean getId() {
        return id;
    }

    /**
     * Stores the reference given, so a later change to that object is seen through getId.
     */
    public void setId(DepartmentChildIDBean id) {
        this.id = id;
    }
}
