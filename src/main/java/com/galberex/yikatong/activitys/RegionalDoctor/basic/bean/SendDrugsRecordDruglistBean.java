/*
 * Holds one drug line with a getter and setter per field. amount is a string, so it is shown as
 * text next to unit rather than used in arithmetic.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.bean;

/**
 * One drug line of a delivery: name, amount and unit.
 */
public class SendDrugsRecordDruglistBean {

    private String drugName;
    private String amount;
    private String unit;

    public String getDrugName() {
        return drugName;
    }

    public void setDrugName(String drugName) {
        this.drugName = drugName;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
