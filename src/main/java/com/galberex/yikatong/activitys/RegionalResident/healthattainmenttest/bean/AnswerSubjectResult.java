/*
 * Response wrapper with an int ret, a message and the list of test questions.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthattainmenttest.bean;

import java.util.List;

public class AnswerSubjectResult {
    public int ret;
    public String msg;
    //问题集合
    public List<AnswerSbujectQuestionBean> questionList;

}
