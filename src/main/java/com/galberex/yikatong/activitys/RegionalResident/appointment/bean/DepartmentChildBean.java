/*
 * Holds one department record as plain mutable state: a validity window made of two nested time
 * beans, text attributes such as names, codes, phone and address, and a composite id held in
 * DepartmentChildIDBean. Every accessor only reads or writes its own field, so nothing is
 * validated, derived or defaulted. Each getter returns null until its setter has run. Instances
 * are Serializable, so a whole record, nested beans included, can be carried in an Intent extra or
 * Bundle.
 */
package com.galberex.yikatong.activitys.RegionalResident.appointment.bean;

import com.galberex.yikatong.activitys.RegionalResident.findepidemicdisease.bean.EffectiveTimeBeginBean;
import com.galberex.yikatong.activitys.RegionalResident.findepidemicdisease.bean.EffectiveTimeEndBean;
import java.io.Serializable;

/**
 * Java serialization walks every non-null field, so the two effective-time bean types must also
 * implement Serializable or writing an instance fails; DepartmentChildIDBean already does.
 */
public class DepartmentChildBean implements Serializable {

    /**
     * Start and end of the validity window are set independently. Nothing here checks that
     * effectiveTimeBegin comes before effectiveTimeEnd, so callers comparing them must handle
     * either order or a null end.
     */
    private EffectiveTimeBeginBean effectiveTimeBegin;

    private EffectiveTimeEndBean effectiveTimeEnd;

    /**
     * Codes, ids, phone and sequence values are all kept as String, so leading zeros survive: a
     * code of 007 stays 007 instead of becoming 7.
     */
    private String address;
    private String assignedPersonDeptId;
    private String assignedPersonName;
    private String comments;
    private String contactPersonDeptId;
    private String contactPersonName;
    private String deptAttrCode;
    private String deptAttrName;
    private String deptName;
    private String healthBureauCode;
    private String hspConfigBaseinfoName;
    private String inputCode;
    private String phone;
    private String platfromDeptCode;
    private String platfromDeptName;
    /**
     * seqNo is text, so ordering records by it compares characters and 10 sorts before 9; parse it
     * to a number first if numeric order is needed.
     */
    private String seqNo;
    private String socialSecurityBureauCode;
    private String tenantId;
    /**
     * The key of the record lives in this nested bean (department code plus hspConfigBaseinfoId)
     * rather than in a single field.
     */
    private DepartmentChildIDBean id;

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

    public String getHealthBureauCode() {
        return healthBureauCode;
    }

    public void setHealthBureauCode(String healthBureauCode) {
        this.healthBureauCode = healthBureauCode;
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

    public DepartmentChildIDBean getId() {
        return id;
    }

    /**
     * Stores the given reference, not a copy, so later edits to that DepartmentChildIDBean also
     * show through getId.
     */
    public void setId(DepartmentChildIDBean id) {
        this.id = id;
    }
}
