/*
 * Holds one blood-pressure reading with its pulse, and the unit text for each value.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthjournal.bean;

import java.io.Serializable;

public class HealthJournalbloodBean implements Serializable{
    /**
     * systolic : 140
     * diastolic : 75
     * bloodUnit : mmHg
     * pulse : 120
     * pulseUnit : 次/分
     * <p>
     * systolic	收缩压	Float		是	范围：50.0~200.0，单位：mmHg
     * diastolic	舒张压	Float		是	范围：30.0~130.0，单位：mmHg
     * bloodUnit	血压单位	String		是	目前仅为mmHg，一个单位对应至少一个血压值
     * pulse	脉率	Int		是	范围：55~160，单位：次/分
     * pulseUnit	脉率单位	String		是	目前仅为次/分，一个单位对应至少一个脉率值
     */
    public String systolic;

    /**
     * All readings are strings even though the table documents Float and Int. Any range check, for
     * example diastolic 30.0 to 130.0, must parse the string first.
     */
    public String diastolic;
    public String bloodUnit;
    public String pulse;
    public String pulseUnit;
}
