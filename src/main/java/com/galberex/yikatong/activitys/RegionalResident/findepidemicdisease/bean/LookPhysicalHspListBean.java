/*
 * Mutable holder for one row of a hospital listing: grade id and name, type id and name, counts, a
 * distance and an item code and name. All nine values are kept as strings, with plain getters and
 * setters that neither check nor convert, so any numeric use falls to the caller.
 */
package com.galberex.yikatong.activitys.RegionalResident.findepidemicdisease.bean;

/**
 * 获取医院分类列表
 */
public class LookPhysicalHspListBean {

    /**
     * Ids and their display names are stored as separate pairs, and nothing here keeps a pair
     * consistent when only one half is set.
     */
    private String commConfigUnitgradeId;
    private String commConfigUnitgradeName;
    private String commConfigUnittypeId;
    private String commConfigUnittypeName;
    /**
     * Counts are strings, so they must be parsed before any arithmetic; a null or non-numeric
     * value would make that parse fail.
     */
    private String dateClinicNum;
    /**
     * Held as text, so comparing two distances as strings orders them by character, not by value:
     * "10" sorts before "9".
     */
    private String distance;
    private String itemCode;
    private String itemName;
    private String medicalNum;

    /**
     * Accessors follow no field order; each pair simply reads or writes the one field of the same
     * name.
     */
    public String getMedicalNum() {
        return medicalNum;
    }

    public void setMedicalNum(String medicalNum) {
        this.medicalNum = medicalNum;
    }

    public String getCommConfigUnitgradeId() {
        return commConfigUnitgradeId;
    }

    public void setCommConfigUnitgradeId(String commConfigUnitgradeId) {
        this.commConfigUnitgradeId = commConfigUnitgradeId;
    }

    public String getCommConfigUnitgradeName() {
        return commConfigUnitgradeName;
    }

    public void setCommConfigUnitgradeName(String commConfigUnitgradeName) {
        this.commConfigUnitgradeName = commConfigUnitgradeName;
    }

    public String getCommConfigUnittypeId() {
        return commConfigUnittypeId;
    }

    public void setCommConfigUnittypeId(String commConfigUnittypeId) {
        this.commConfigUnittypeId = commConfigUnittypeId;
    }

    public String getCommConfigUnittypeName() {
        return commConfigUnittypeName;
    }

    public void setCommConfigUnittypeName(String commConfigUnittypeName) {
        this.commConfigUnittypeName = commConfigUnittypeName;
    }

    public String getDateClinicNum() {
        return dateClinicNum;
    }

    public void setDateClinicNum(String dateClinicNum) {
        this.dateClinicNum = dateClinicNum;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }
}
