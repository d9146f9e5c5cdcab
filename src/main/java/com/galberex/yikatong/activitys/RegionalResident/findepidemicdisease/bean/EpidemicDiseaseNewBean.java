/*
 * Mutable holder for one disease-knowledge record: nine string fields, each read and written only
 * through its own getter and setter, with no checks, defaults or conversion. EpidemicNewsFragment
 * fills one from the "data" object of a findDiseaseInfo reply via JsonUtils.fromJson, and reads
 * only the description and symptom fields.
 */
package com.galberex.yikatong.activitys.RegionalResident.findepidemicdisease.bean;

/**
 * 疾病知识
 */
public class EpidemicDiseaseNewBean {

    /**
     * Every field starts as null and stays null until its setter runs or the object is filled from
     * JSON, so callers must allow for null.
     */
    private String clinicalrepresent;//症状
    private String diagnosepoint;
    private String diseasedesc;//疾病描述
    private String diseasename;//疾病名称
    private String doctorsadvice;
    private String keyword;
    private String seqno;
    private String title;
    private String treatprescription;

    /**
     * Read by EpidemicNewsFragment for its symptom text view, always from the first bean in its
     * list.
     */
    public String getClinicalrepresent() {
        return clinicalrepresent;
    }

    public void setClinicalrepresent(String clinicalrepresent) {
        this.clinicalrepresent = clinicalrepresent;
    }

    public String getDiagnosepoint() {
        return diagnosepoint;
    }

    public void setDiagnosepoint(String diagnosepoint) {
        this.diagnosepoint = diagnosepoint;
    }

    /**
     * Shown as the description text in EpidemicNewsFragment; null passes straight to setText.
     */
    public String getDiseasedesc() {
        return diseasedesc;
    }

    public void setDiseasedesc(String diseasedesc) {
        this.diseasedesc = diseasedesc;
    }

    public String getDiseasename() {
        return diseasename;
    }

    public void setDiseasename(String diseasename) {
        this.diseasename = diseasename;
    }

    public String getDoctorsadvice() {
        return doctorsadvice;
    }

    public void setDoctorsadvice(String doctorsadvice) {
        this.doctorsadvice = doctorsadvice;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getSeqno() {
        return seqno;
    }

    public void setSeqno(String seqno) {
        this.seqno = seqno;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTreatprescription() {
        return treatprescription;
    }

    public void setTreatprescription(String treatprescription) {
        this.treatprescription = treatprescription;
    }
}
