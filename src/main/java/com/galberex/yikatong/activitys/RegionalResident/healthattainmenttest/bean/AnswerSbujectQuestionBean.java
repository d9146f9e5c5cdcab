/*
 * Describes one test question with its answer, answer description, cover image and collect ID. It
 * also holds its choices as a list of AnswerSubjectOptionListBean. Every field except that list is
 * a String.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthattainmenttest.bean;

import java.util.List;

public class AnswerSbujectQuestionBean {
    public String questionId;
    //用户ID
    public String userId;
    //状态
    public String status;
    // 答案
    public String questionAnswer;
    // 答案描述
    public String answerDescribe;
    // 封面
    public String picUrl;
    // 题目类型ID
    public String questionTypeId;
    // 收藏Id
    public String collectId;
    //创建时间
    public String createTime;
    //问题内容
    public String questionContent;
    //问题名称
    public String questionName;
    // 序号

    public String sqe;
  //选项
  public List<AnswerSubjectOptionListBean> optionList;

}
