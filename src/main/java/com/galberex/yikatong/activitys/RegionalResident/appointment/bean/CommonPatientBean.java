/*
 * Holds a patient's name, ID number and mobile phone as plain Strings. A class with the same
 * simple name in the commonpatient.bean package is Serializable and has more fields, so the import
 * decides which one is meant.
 */
package com.galberex.yikatong.activitys.RegionalResident.appointment.bean;

/** 预约时选择的就诊人 */
public class CommonPatientBean {
    private String name;
    private String idNo;
    private String mobelPhone;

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

    public String getMobelPhone() {
        return mobelPhone;
    }

    public void setMobelPhone(String mobelPhone) {
        this.mobelPhone = mobelPhone;
    }
}
