/*
 * One answer option; the adapter shows option and optionContent and parses optionScore as an
 * integer.
 */
package com.galberex.yikatong.activitys.RegionalResident.selftest.bean;

/**
 * @用途 评估问题选项
 */
public class SelfTestOptionListBean {

    public String createTime;
    public String id;
    public String option;
    public String optionContent;
    public String optionScore;
    public String questionId;
    public String userId;
}
