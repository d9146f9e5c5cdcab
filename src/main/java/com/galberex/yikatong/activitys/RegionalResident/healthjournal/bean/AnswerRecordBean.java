/*
 * Pairs a question id with the chosen option, both as plain strings.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthjournal.bean;

public class AnswerRecordBean {
    public String questionId;

    public String option;
}
