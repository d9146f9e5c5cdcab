/*
 * Holds one frequent patient record: its id, userId and securityUserBaseinfoId, personal details,
 * and relationship fields. It implements Serializable, so an instance can go into an Intent or
 * Bundle as a whole, and its String fields serialize with it.
 */
package com.galberex.yikatong.activitys.RegionalResident.commonpatient.bean;

import java.io.Serializable;

/** 常用就诊人 */
public class CommonPatientBean implements Serializable {
    /**
     * id, userId and securityUserBaseinfoId are separate values, and none is derived from another
     * here.
     */
    private String id;
    private String userId;
    private String securityUserBaseinfoId;
    private String name;
    private String idNo;
    private String sexName;
    private String mobelPhone;
    /**
     * relationshipName and paramValue are stored independently; setting one leaves the other
     * unchanged.
     */
    private String relationshipName;
    private String paramValue;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSecurityUserBaseinfoId() {
        return securityUserBaseinfoId;
    }

    public void setSecurityUserBaseinfoId(String securityUserBaseinfoId) {
        this.securityUserBaseinfoId = securityUserBaseinfoId;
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

    public String getSexName() {
        return sexName;
    }

    public void setSexName(String sexName) {
        this.sexName = sexName;
    }

    public String getMobelPhone() {
        return mobelPhone;
    }

    public void setMobelPhone(String mobelPhone) {
        this.mobelPhone = mobelPhone;
    }

    public String getRelationshipName() {
        return relationshipName;
    }

    public void setRelationshipName(String relationshipName) {
        this.relationshipName = relationshipName;
    }

    public String getParamValue() {
        return paramValue;
    }

    public void setParamValue(String paramValue) {
        this.paramValue = paramValue;
    }
}
