/*
 * Holds one year and its cost, both as text. The adapter shows them unchanged, so any sum or chart
 * must parse them first.
 */
package com.galberex.yikatong.activitys.RegionalResident.HealthyConsumption.bean;

/** 近三年每年的就诊费用 */
public class TrendchartBean {
    private String year;
    private String yearCost;

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getYearCost() {
        return yearCost;
    }

    public void setYearCost(String yearCost) {
        this.yearCost = yearCost;
    }
}
