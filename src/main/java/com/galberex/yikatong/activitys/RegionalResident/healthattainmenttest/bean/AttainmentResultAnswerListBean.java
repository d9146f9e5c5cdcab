/*
 * Serializable answer record with counts, accuracy and rankings. It has the same twelve String
 * fields as AnswerRecordAnswerListBean.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthattainmenttest.bean;

import java.io.Serializable;

public class AttainmentResultAnswerListBean implements Serializable {
    // ID
    public String id;
    public String userId;
    public String typeId;
    public String areaId;
    public String correctNum;
    public String wrongNum;
    public String accuracy;
    public String createTime;
    public String ranking;
    public String areaRanking;

    public String typeName;
    public String areaName;
}
