/*
 * Holds one institution's list entry as eight String fields behind plain getters and setters that
 * store values as given.
 */
package com.galberex.yikatong.activitys.RegionalResident.findepidemicdisease.bean;

/**
 * 功能描述:机构的Bean
 */

public class EpidemicDiseaseHspListBean {

    private String commConfigUnitgradeName;
    private String hspinfoId;
    private String hospitalName;
    private String commConfigUnittypeName;
    /**
     * outpatientCount, avgMoney and distance are all Strings, so sorting or comparing them as
     * numbers needs parsing first; as text, 10 sorts before 9.
     */
    private String outpatientCount;
    private String avgMoney;
    private String photo;
    /**
     * Stored exactly as given; no unit is attached or checked.
     */
    private String distance;

    public String getCommConfigUnitgradeName() {
        return commConfigUnitgradeName;
    }

    public void setCommConfigUnitgradeName(String commConfigUnitgradeName) {
        this.commConfigUnitgradeName = commConfigUnitgradeName;
    }

    public String getHspinfoId() {
        return hspinfoId;
    }

    public void setHspinfoId(String hspinfoId) {
        this.hspinfoId = hspinfoId;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getCommConfigUnittypeName() {
        return commConfigUnittypeName;
    }

    public void setCommConfigUnittypeName(String commConfigUnittypeName) {
        this.commConfigUnittypeName = commConfigUnittypeName;
    }

    public String getOutpatientCount() {
        return outpatientCount;
    }

    public void setOutpatientCount(String outpatientCount) {
        this.outpatientCount = outpatientCount;
    }

    public String getAvgMoney() {
        return avgMoney;
    }

    public void setAvgMoney(String avgMoney) {
        this.avgMoney = avgMoney;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

}
