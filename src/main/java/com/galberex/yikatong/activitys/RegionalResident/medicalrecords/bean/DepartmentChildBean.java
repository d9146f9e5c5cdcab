/*
 * Carries the details of one department: a composite id object, display names and codes, contact
 * and assigned person fields, address and phone, an effective-time range held as two separate
 * objects, and tenant and bureau codes. Each field is set through its setter and read back
 * unchanged, so values arrive in whatever form the caller or deserializer supplies. Because the
 * class is Serializable, an instance can be passed whole. Its id and the two effective-time
 * objects are serialized along with it, so their types must be Serializable as well.
 */
package com.galberex.yikatong.activitys.RegionalResident.medicalrecords.bean;

import com.galberex.yikatong.activitys.RegionalResident.findepidemicdisease.bean.EffectiveTimeBeginBean;
import com.galberex.yikatong.activitys.RegionalResident.findepidemicdisease.bean.EffectiveTimeEndBean;

import java.io.Serializable;

public class DepartmentChildBean implements Serializable {
    /**
     * The id type comes from the findepidemicdisease bean package, not the DepartmentChildIDBean
     * declared in this package, so the two are not interchangeable here.
     */
    private com.galberex.yikatong.activitys.RegionalResident.findepidemicdisease.bean.DepartmentChildIDBean id;
    /**
     * The sequence number is kept as a String, so if it is compared as text, "10" sorts before
     * "9".
     */
    private String seqNo;
    /**
     * The platfrom spelling carries into getPlatfromDeptCode and getPlatfromDeptName, so renaming
     * a field means renaming its accessors too.
     */
    private String platfromDeptCode;
    private String platfromDeptName;
    /**
     * Each person is stored as a department id and a name in separate fields, and nothing here
     * keeps the two fields of a pair in step.
     */
    private String contactPersonDeptId;
    private String contactPersonName;
    private String assignedPersonDeptId;
    private String assignedPersonName;
    private String address;
    private String phone;
    /**
     * The begin and end of the effective period are kept as separate objects, with no check here
     * that the begin is not after the end.
     */
    private EffectiveTimeBeginBean effectiveTimeBegin;
    private EffectiveTimeEndBean effectiveTimeEnd;
    private String comments;
    private String deptName;
    private String tenantId;
    private String inputCode;
    private String deptAttrCode;
    private String deptAttrName;
    private String socialSecurityBureauCode;
    private String healthBureauCode;
    private String hspConfigBaseinfoName;

    /**
     * Returns the stored reference itself, so changes made through it show up in this bean.
     */
    public EffectiveTimeBeginBean getEffectiveTimeBegin() {
        return effectiveTimeBegin;
    }

    /**
     * Stores the given reference without copying it, and null clears the begin time.
     */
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

    /**
     * Returns the composite id as stored, which is null on a default-constructed bean until setId
     * is called.
     */
    public com.galberex.yikatong.activitys.RegionalResident.findepidemicdisease.bean.DepartmentChildIDBean getId() {
        return id;
    }

    public void setId(com.galberex.yikatong.activitys.RegionalResident.findepidemicdisease.bean.DepartmentChildIDBean id) {
        this.id = id;
    }
}
