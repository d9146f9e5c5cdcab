/*
 * Holds one stored blood-sugar record with its id, value, unit, time slot and creation time, all
 * as strings.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthjournal.bean;

public class ReportbsBean {
    /**
     * id : 2013b02a-25be-4e8e-ba14-06d6f1ec9d21
     * bloodSugar : 0.57
     * bloodSugarUnit : mmol/L
     * timeQuantum : 空腹
     * createTime : 2020-11-10 09:10:21
     */
    public String id;
    public String bloodSugar;
    public String bloodSugarUnit;
    public String timeQuantum;
    public String createTime;
}
