/*
 * Holds one answer choice of a question, with its option label, content text and score, all stored
 * as Strings.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthattainmenttest.bean;

public class AnswerSubjectOptionListBean {
    //ID
    public String id;
    //选项
    public String option;
    //问题ID
    public String questionId;
    //用户ID
    public String userId;
    //创建时间
    public String createTime;
    //选项内容
    public String optionContent;
    //选项分数
    public String optionScore;

}
