/*
 * Holds one stored height/weight record with its id, values, per-value units and creation time,
 * all as strings.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthjournal.bean;

public class ReporthwBean {
    /**
     * id : 0b618c16-cf6c-407d-8648-62cb463dccf9
     * height : 49.0
     * heightUnit : 斤
     * weight : 50.12
     * weightUnit : cm
     * createTime : 2020-11-09 16:49:09
     */

    public String id;
    public String height;
    public String heightUnit;
    public String weight;
    public String weightUnit;
    public String createTime;
}
