/*
 * Describes one relative link between a person and a bound account. It holds the relative's name,
 * ID number and phone, the relation type, and a phone-prefixed block with the bound account's own
 * profile. Every field is private and reached through a plain getter and setter pair. Each pair
 * stores or returns the value unchanged with no checks, so null or empty strings pass straight
 * through.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.bean;

public class RelativeListBean {
    private String id;
    private String name;
    private String idNo;
    private String phone;

    /**
     * relationId and relationName travel as a pair. Setting one does not update the other, so
     * callers must keep them consistent.
     */
    private String relationId;
    private String relationName;
    //绑定人个人自然人ID
    private String phoneUserId;
    //绑定人个人家庭ID
    private String securityUserBaseinfoId;
    //绑定关系是否验证，0是未验证，1是已验证
    private String validationFlag;

    /**
     * The fields from here on start with phone and describe the bound account rather than the
     * relative: name, sex id and name, ID number, mobile number and email.
     */
    private String phoneName;
    private String phoneCommConfigSexId;
    private String phoneCommConfigSexName;
    private String phoneIdNo;
    private String phoneMobileTel;
    private String phoneEMail;
    /**
     * This is a separate field from securityUserBaseinfoId above, and nothing in this class keeps
     * the two equal.
     */
    private String phoneSecurityUserBaseinfoId;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public String getRelationName() {
        return relationName;
    }

    public void setRelationName(String relationName) {
        this.relationName = relationName;
    }

    public String getPhoneUserId() {
        return phoneUserId;
    }

    public void setPhoneUserId(String phoneUserId) {
        this.phoneUserId = phoneUserId;
    }

    public String getSecurityUserBaseinfoId() {
        return securityUserBaseinfoId;
    }

    public void setSecurityUserBaseinfoId(String securityUserBaseinfoId) {
        this.securityUserBaseinfoId = securityUserBaseinfoId;
    }

    public String getValidationFlag() {
        return validationFlag;
    }

    /**
     * The value is stored as given. The 0/1 meaning noted on the field is not enforced here, so
     * any string is accepted.
     */
    public void setValidationFlag(String validationFlag) {
        this.validationFlag = validationFlag;
    }

    public String getPhoneName() {
        return phoneName;
    }

    public void setPhoneName(String phoneName) {
        this.phoneName = phoneName;
    }

    public String getPhoneCommConfigSexId() {
        return phoneCommConfigSexId;
    }

    public void setPhoneCommConfigSexId(String phoneCommConfigSexId) {
        this.phoneCommConfigSexId = phoneCommConfigSexId;
    }

    public String getPhoneCommConfigSexName() {
        return phoneCommConfigSexName;
    }

    public void setPhoneCommConfigSexName(String phoneCommConfigSexName) {
        this.phoneCommConfigSexName = phoneCommConfigSexName;
    }

    public String getPhoneIdNo() {
        return phoneIdNo;
    }

    public void setPhoneIdNo(String phoneIdNo) {
        this.phoneIdNo = phoneIdNo;
    }

    public String getPhoneMobileTel() {
        return phoneMobileTel;
    }

    public void setPhoneMobileTel(String phoneMobileTel) {
        this.phoneMobileTel = phoneMobileTel;
    }

    public String getPhoneEMail() {
        return phoneEMail;
    }

    public void setPhoneEMail(String phoneEMail) {
        this.phoneEMail = phoneEMail;
    }

    public String getPhoneSecurityUserBaseinfoId() {
        return phoneSecurityUserBaseinfoId;
    }

    public void setPhoneSecurityUserBaseinfoId(String phoneSecurityUserBaseinfoId) {
        this.phoneSecurityUserBaseinfoId = phoneSecurityUserBaseinfoId;
    }
}
