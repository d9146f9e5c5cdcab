/*
 * Holds one answer record from a test result, with correct and wrong counts, accuracy, overall and
 * area ranking, and the type and area names, all stored as Strings.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthattainmenttest.bean;

public class AnswerRecordAnswerListBean {
    //ID
    public  String id;
    //用户ID
    public  String userId;
    //类型ID
    public  String typeId;
    //区域ID
    public  String areaId;
    //答对数量
    public  String correctNum;
    //答错数量
    public  String wrongNum;
    //准确率
    public  String accuracy;
    //创建时间
    public  String createTime;
    //排名
    public  String ranking;
    //区域排名
    public  String areaRanking;

    public  String typeName;
    public  String areaName;
}
