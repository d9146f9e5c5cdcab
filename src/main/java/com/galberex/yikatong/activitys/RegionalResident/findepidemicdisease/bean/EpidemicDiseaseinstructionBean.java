/*
 * Carries two text fields, diseaseYi and diseaseJi, which hold the dietary dos and don'ts for an
 * infectious disease, with nothing beyond get and set.
 */
package com.galberex.yikatong.activitys.RegionalResident.findepidemicdisease.bean;

/** 传染病饮食宜忌 */
public class EpidemicDiseaseinstructionBean {
    private String diseaseYi;
    private String diseaseJi;

    public String getDiseaseYi() {
        return diseaseYi;
    }

    public void setDiseaseYi(String diseaseYi) {
        this.diseaseYi = diseaseYi;
    }

    public String getDiseaseJi() {
        return diseaseJi;
    }

    public void setDiseaseJi(String diseaseJi) {
        this.diseaseJi = diseaseJi;
    }
}
