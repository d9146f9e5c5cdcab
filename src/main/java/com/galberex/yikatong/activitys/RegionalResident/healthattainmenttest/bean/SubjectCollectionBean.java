/*
 * Serializable collected question; the collection adapter displays only questionName. Every field
 * is a String.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthattainmenttest.bean;

import java.io.Serializable;

public class SubjectCollectionBean implements Serializable {
    //题目ID
    public String questionId;
    //用户ID
    public String userId;
    //状态
    public String status;
    //答案
    public String questionAnswer;
    //答案描述
    public String answerdescribe;
    //收藏ID
    public String collectId;
    //题目类型ID
    public String questionTypeId;
    //创建时间
    public String createTime;
    //问题内容
    public String questionContent;
    //问题名称
    public String questionName;
    //序号
    public String sqe;

}
