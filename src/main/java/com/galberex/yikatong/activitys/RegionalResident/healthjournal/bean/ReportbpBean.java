/*
 * Holds one stored blood-pressure and pulse record, with its id and creation time, as returned in
 * report lists.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthjournal.bean;

public class ReportbpBean {
    /**
     * id : e560e5fb-f2f2-403c-ba62-d8aca07415c5
     * systolic : 140.0
     * diastolic : 75.0
     * bloodUnit : mmHg
     * pulse : 120
     * pulseUnit : 次/分
     * createTime : 2020-11-02 17:04:54
     */


    public String id;
    /**
     * Numbers arrive as strings, for example systolic "140.0", so charts or comparisons must parse
     * them.
     */
    public String systolic;
    public String diastolic;
    public String bloodUnit;
    public String pulse;
    public String pulseUnit;
    public String createTime;
}
