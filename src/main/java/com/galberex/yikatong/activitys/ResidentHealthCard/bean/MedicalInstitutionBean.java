/*
 * Holds one medical institution's name, phone and address as strings; MedicalInstitutionAdapter
 * reads the three getters to fill each row, so a null value leaves that text empty.
 */
package com.galberex.yikatong.activitys.ResidentHealthCard.bean;

public class MedicalInstitutionBean {
    private String HosName;
    private String HosPhone;
    private String HosAddr;

    public String getHosName() {
        return HosName;
    }

    public void setHosName(String hosName) {
        HosName = hosName;
    }

    public String getHosPhone() {
        return HosPhone;
    }

    public void setHosPhone(String hosPhone) {
        HosPhone = hosPhone;
    }

    public String getHosAddr() {
        return HosAddr;
    }

    public void setHosAddr(String hosAddr) {
        HosAddr = hosAddr;
    }
}
