/*
 * Describes one self-recorded medical visit: ids, clinic and out dates, hospital, department, type
 * and diagnosis, plus a checked flag kept alongside the data. Values pass through the setters or
 * the seven-argument constructor unchanged, and all dates are plain strings.
 */
package com.galberex.yikatong.activitys.RegionalResident.medicalrecords.bean;

import java.io.Serializable;

public class SelfMedicalFolder implements Serializable {

    private String id;
    private String securityUserBaseinfoId;
    private String clinicDate;
    private String outDate;
    private String hospital;
    private String dept;
    private String type;
    private String diagnoseName;
    /**
     * Starts false and changes only through setChecked, since no constructor takes it.
     */
    private boolean isChecked;

    public String getOutDate() {
        return outDate;
    }

    public void setOutDate(String outDate) {
        this.outDate = outDate;
    }

    /**
     * Leaves every String field null and the checked flag false.
     */
    public SelfMedicalFolder(){}

    /**
     * Sets seven fields but not outDate, which stays null until setOutDate is called, and not the
     * checked flag, which stays false.
     */
    public SelfMedicalFolder(String id, String securityUserBaseinfoId, String clinicDate, String hospital, String dept, String type, String diagnoseName) {
        this.id = id;
        this.securityUserBaseinfoId = securityUserBaseinfoId;
        this.clinicDate = clinicDate;
        this.hospital = hospital;
        this.dept = dept;
        this.type = type;
        this.diagnoseName = diagnoseName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSecurityUserBaseinfoId() {
        return securityUserBaseinfoId;
    }

    public void setSecurityUserBaseinfoId(String securityUserBaseinfoId) {
        this.securityUserBaseinfoId = securityUserBaseinfoId;
    }

    /**
     * Returns the stored string as it is, because no date parsing or format check happens in this
     * class.
     */
    public String getClinicDate() {
        return clinicDate;
    }

    public void setClinicDate(String clinicDate) {
        this.clinicDate = clinicDate;
    }

    public String getHospital() {
        return hospital;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public String getDept() {
        return dept;
    }

    public void setDept(String dept) {
        this.dept = dept;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDiagnoseName() {
        return diagnoseName;
    }

    public void setDiagnoseName(String diagnoseName) {
        this.diagnoseName = diagnoseName;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }


}
