/*
 * Plain serializable record of one visit: hospital, department, clinic and discharge dates,
 * diagnosis, type and ids. Every value is kept as a string, with no parsing or checks. Because the
 * class is Serializable, a whole entry can be put into an Intent or Bundle extra and read back on
 * another screen.
 */
package com.galberex.yikatong.activitys.RegionalResident.medicalrecords.bean;

import java.io.Serializable;

/** 病历列表中的一条就诊记录；isSelf 为 "1" 表示用户自己录入的病历 */
public class MedicalRecordAllInfo implements Serializable {
    private String id;
    private String authorityId;
    private String hspId;
    private String hspName;
    private String department;
    /**
     * Dates are stored as the text received, so sorting or comparing them needs parsing first.
     */
    private String clinicDate;
    private String outDate;
    private String diagnose;
    private String type;
    /**
     * A string flag, so it must be compared with equals against "1", not with ==.
     */
    private String isSelf;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAuthorityId() {
        return authorityId;
    }

    public void setAuthorityId(String authorityId) {
        this.authorityId = authorityId;
    }

    public String getHspId() {
        return hspId;
    }

    public void setHspId(String hspId) {
        this.hspId = hspId;
    }

    public String getHspName() {
        return hspName;
    }

    public void setHspName(String hspName) {
        this.hspName = hspName;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getClinicDate() {
        return clinicDate;
    }

    public void setClinicDate(String clinicDate) {
        this.clinicDate = clinicDate;
    }

    public String getOutDate() {
        return outDate;
    }

    public void setOutDate(String outDate) {
        this.outDate = outDate;
    }

    public String getDiagnose() {
        return diagnose;
    }

    public void setDiagnose(String diagnose) {
        this.diagnose = diagnose;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIsSelf() {
        return isSelf;
    }

    public void setIsSelf(String isSelf) {
        this.isSelf = isSelf;
    }
}
