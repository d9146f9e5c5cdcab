/*
 * Pairs a question ID with one answer option string.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthattainmenttest.bean;

public class AnswerRecordBean {
    //问题ID
    public String questionId;
    //答案
    public String option;
}
