/*
 * Holds a frequent patient's name, ID number, sex name and mobile phone as plain Strings, with
 * getters and setters only. Nothing is validated or defaulted, so every field reads null until
 * set. The commonpatient package has a fuller Serializable class with the same fields plus ids and
 * a relationship.
 */
package com.galberex.yikatong.activitys.RegionalResident.appointment.bean;

/** 常用就诊人 */
public class AppointOftenDocPlpeBean {
    private String name;
    private String idNo;
    private String sexName;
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
}
