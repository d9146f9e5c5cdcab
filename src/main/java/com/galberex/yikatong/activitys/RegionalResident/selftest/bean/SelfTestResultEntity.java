/*
 * One self-test outcome: result text, summary, low and high values and ids, all strings.
 */
package com.galberex.yikatong.activitys.RegionalResident.selftest.bean;

/**
 * @用途 评估结果
 */
public class SelfTestResultEntity {

    public String createTime;
    public String high;
    public String id;
    public String low;
    public String result;
    public String resultSummary;
    public String typeId;
    public String userId;
}
