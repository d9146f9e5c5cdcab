/*
 * Holds one record of patient details, a study request, its fee and a payment flag, all as plain
 * strings. Each getter and setter reads or writes its field directly with no checks or conversion,
 * so every field stays null until something sets it.
 */
package com.galberex.yikatong.bean;

/**
 * Values come back exactly as they were set, so any formatting or parsing of the text is left to
 * whoever reads the record.
 */
public class ZflbBean {
    private String  studydescribe      ;
    private String  studyid            ;
    private String  applytime          ;
    private String  applydoctor        ;
    private String  patientname        ;
    /**
     * The fee is kept as text and is never parsed here, so arithmetic on it needs a conversion and
     * a plan for blank or non-numeric values.
     */
    private String  fee                ;
    /**
     * The payment flag is an uninterpreted string; no method here maps its values to paid or
     * unpaid.
     */
    private String  ispay              ;

    public String getPatientageunit() {
        return patientageunit;
    }

    public void setPatientageunit(String patientageunit) {
        this.patientageunit = patientageunit;
    }

    /**
     * These fields are declared below the accessors that use them, which Java allows because field
     * order inside a class does not affect visibility.
     */
    private String  patientageunit        ;
    private String  patientphonenumber        ;
    private String  patientsex        ;
    /**
     * The age is stored apart from its unit, so a reader must combine patientage with
     * patientageunit to get a meaningful age.
     */
    private String  patientage        ;

    public String getPatientphonenumber() {
        return patientphonenumber;
    }

    public void setPatientphonenumber(String patientphonenumber) {
        this.patientphonenumber = patientphonenumber;
    }

    public String getPatientsex() {
        return patientsex;
    }

    public void setPatientsex(String patientsex) {
        this.patientsex = patientsex;
    }

    public String getPatientage() {
        return patientage;
    }

    public void setPatientage(String patientage) {
        this.patientage = patientage;
    }



    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getIspay() {
        return ispay;
    }

    public void setIspay(String ispay) {
        this.ispay = ispay;
    }

    public String getPatientname() {
        return patientname;
    }

    public void setPatientname(String patientname) {
        this.patientname = patientname;
    }

    public String getStudydescribe() {
        return studydescribe;
    }

    public void setStudydescribe(String studydescribe) {
        this.studydescribe = studydescribe;
    }

    public String getStudyid() {
        return studyid;
    }

    public void setStudyid(String studyid) {
        this.studyid = studyid;
    }

    public String getApplytime() {
        return applytime;
    }

    public void setApplytime(String applytime) {
        this.applytime = applytime;
    }

    public String getApplydoctor() {
        return applydoctor;
    }

    public void setApplydoctor(String applydoctor) {
        this.applydoctor = applydoctor;
    }


}
