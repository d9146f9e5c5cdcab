/*
 * Holds one patient record as nineteen string fields, each with a getter and setter that only read
 * or write it; nothing is computed or checked. The fields cover the patient, the ward and
 * requesting department, the check and the body parts examined, the imaging findings and
 * conclusions, and the two doctor names, plus an id number and a path. The class is serializable,
 * so a whole record can be passed or stored at once.
 */
package com.galberex.yikatong.bean;

import java.io.Serializable;

public class MedicalInfo implements Serializable{

    private String No;

    /**
     * Name, age and sex are all kept as text, so Age is not a number and no range is enforced.
     */
    private String Name;
    private String Age;
    private String Sex_Name;

    /**
     * PatientOutId and PatientInId are separate fields; setting one leaves the other unchanged.
     */
    private String PatientOutId;
    private String PatientInId;
    private String BedId;
    private String ApplyDepartmentName;
    private String DocsAdvice;
    private String Device;
    private String Check;
    private String CheckParts;
    /**
     * Findings and conclusions are free text of any length, and nothing here splits or trims them.
     */
    private String ImagingPerformance;
    private String ImagingConclusions;
    private String Diagnose_Doctor_Name;
    private String Audit_Doctor_Name;

    /**
     * Kept as given; no method reads it or builds anything from it.
     */
    private String Xeguid;

    private String IDNo;
    /**
     * This field is declared last, yet its accessors come first; the order of members has no
     * effect on behavior.
     */
    private String DiagnosisPath;

    public String getDiagnosisPath() {
        return DiagnosisPath;
    }

    public void setDiagnosisPath(String diagnosisPath) {
        DiagnosisPath = diagnosisPath;
    }

    public String getNo() {
        return No;
    }

    public void setNo(String no) {
        No = no;
    }

    public String getIDNo() {
        return IDNo;
    }

    /**
     * The parameter has the same name as the field, so this. is needed. Without it the assignment
     * would set the parameter to itself and leave the field null.
     */
    public void setIDNo(String IDNo) {
        this.IDNo = IDNo;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getAge() {
        return Age;
    }

    public void setAge(String age) {
        Age = age;
    }

    public String getSex_Name() {
        return Sex_Name;
    }

    public void setSex_Name(String sex_Name) {
        Sex_Name = sex_Name;
    }

    public String getPatientOutId() {
        return PatientOutId;
    }

    public void setPatientOutId(String patientOutId) {
        PatientOutId = patientOutId;
    }

    public String getPatientInId() {
        return PatientInId;
    }

    public void setPatientInId(String patientInId) {
        PatientInId = patientInId;
    }

    public String getBedId() {
        return BedId;
    }

    public void setBedId(String bedId) {
        BedId = bedId;
    }

    public String getApplyDepartmentName() {
        return ApplyDepartmentName;
    }

    public void setApplyDepartmentName(String applyDepartmentName) {
        ApplyDepartmentName = applyDepartmentName;
    }

    public String getDocsAdvice() {
        return DocsAdvice;
    }

    public void setDocsAdvice(String docsAdvice) {
        DocsAdvice = docsAdvice;
    }

    public String getDevice() {
        return Device;
    }

    public void setDevice(String device) {
        Device = device;
    }

    public String getCheck() {
        return Check;
    }

    public void setCheck(String check) {
        Check = check;
    }

    public String getCheckParts() {
        return CheckParts;
    }

    public void setCheckParts(String checkParts) {
        CheckParts = checkParts;
    }

    public String getImagingPerformance() {
        return ImagingPerformance;
    }

    public void setImagingPerformance(String imagingPerformance) {
        ImagingPerformance = imagingPerformance;
    }

    public String getImagingConclusions() {
        return ImagingConclusions;
    }

    public void setImagingConclusions(String imagingConclusions) {
        ImagingConclusions = imagingConclusions;
    }

    public String getDiagnose_Doctor_Name() {
        return Diagnose_Doctor_Name;
    }

    public void setDiagnose_Doctor_Name(String diagnose_Doctor_Name) {
        Diagnose_Doctor_Name = diagnose_Doctor_Name;
    }

    public String getAudit_Doctor_Name() {
        return Audit_Doctor_Name;
    }

    public void setAudit_Doctor_Name(String audit_Doctor_Name) {
        Audit_Doctor_Name = audit_Doctor_Name;
    }

    public String getXeguid() {
        return Xeguid;
    }

    public void setXeguid(String xeguid) {
        Xeguid = xeguid;
    }
}
