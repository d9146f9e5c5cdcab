/*
 * Holds one record of nine text fields, each read and written through its own getter and setter
 * with no checks, parsing or defaults. Nothing ties the fields together: each starts as null and
 * changes only through its setter, so a half-filled instance is possible and callers must handle
 * null from any getter.
 */
package com.galberex.yikatong.activitys.RegionalResident.intelligencedoctor.bean;

public class LookPhysicalHspListBean {

    private String medicalNum;
    /**
     * Unit grade and unit type each come as an id and name pair; the class does not keep the two
     * in step, so setting one leaves its partner unchanged.
     */
    private String commConfigUnitgradeId;
    private String commConfigUnitgradeName;
    private String commConfigUnittypeId;
    private String commConfigUnittypeName;
    private String dateClinicNum;
    /**
     * Kept as text, not a number; ordering or comparing by distance means the caller must parse
     * it, and a value that does not parse is not caught here.
     */
    private String distance;
    private String itemCode;
    private String itemName;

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
