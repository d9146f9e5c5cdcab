/*
 * Holds one height and one weight reading, each paired with its own unit string.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthjournal.bean;

import java.io.Serializable;

public class HealthJournalweiHeiBean implements Serializable{


    /**
     * height : 49
     * heightUnit : 斤
     * weight : 50.12
     * weightUnit : cm
     * <p>
     * height	身高	Float		是	范围：30.0~200.0，单位：cm、斤，任意一个至少填写
     * heightUnit	身高单位	String		是	目前仅有cm斤
     * weight	体重	Float		是	范围：4.0~200.0，单位：kg、斤，任意一个至少填写
     * weightUnit	体重单位	String		是	目前仅有kg斤
     */
    public String height;
    /**
     * Units are stored per value, not fixed. The documented options are cm or 斤 for height and kg
     * or 斤 for weight, so read the unit before converting.
     */
    public String heightUnit;

    public String weight;
    public String weightUnit;
}
