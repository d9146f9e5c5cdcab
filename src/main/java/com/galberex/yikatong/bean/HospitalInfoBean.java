/*
 * Describes one hospital with a numeric id and five text fields. It is serializable, so instances
 * can travel inside the region list bean, and its accessors only read and write the fields.
 */
package com.galberex.yikatong.bean;

import java.io.Serializable;

public class HospitalInfoBean implements Serializable {

    /**
     * Primitive int, so an unset id reads as 0 rather than null.
     */
    private int HospitalId;
    private String HospitalType;
    private String HospitalName;
    private String HospitalLevel;
    private String HospitalAddress;
    /**
     * Held as a plain string; nothing here checks that it is a well-formed address.
     */
    private String HospitalLogoUrl;

    public int getHospitalId() {
        return HospitalId;
    }

    public void setHospitalId(int hospitalId) {
        HospitalId = hospitalId;
    }

    public String getHospitalType() {
        return HospitalType;
    }

    public void setHospitalType(String hospitalType) {
        HospitalType = hospitalType;
    }

    public String getHospitalName() {
        return HospitalName;
    }

    public void setHospitalName(String hospitalName) {
        HospitalName = hospitalName;
    }

    public String getHospitalLevel() {
        return HospitalLevel;
    }

    public void setHospitalLevel(String hospitalLevel) {
        HospitalLevel = hospitalLevel;
    }

    public String getHospitalAddress() {
        return HospitalAddress;
    }

    public void setHospitalAddress(String hospitalAddress) {
        HospitalAddress = hospitalAddress;
    }

    public String getHospitalLogoUrl() {
        return HospitalLogoUrl;
    }

    public void setHospitalLogoUrl(String hospitalLogoUrl) {
        HospitalLogoUrl = hospitalLogoUrl;
    }

    /**
     * Prints all six fields, with each text field wrapped in single quotes. An unset text field
     * prints as 'null', for example HospitalName='null'.
     */
    @Override
    public String toString() {
        return "HospitalInfoBean{" +
                "HospitalId=" + HospitalId +
                ", HospitalType='" + HospitalType + '\'' +
                ", HospitalName='" + HospitalName + '\'' +
                ", HospitalLevel='" + HospitalLevel + '\'' +
                ", HospitalAddress='" + HospitalAddress + '\'' +
                ", HospitalLogoUrl='" + HospitalLogoUrl + '\'' +
                '}';
    }
}
