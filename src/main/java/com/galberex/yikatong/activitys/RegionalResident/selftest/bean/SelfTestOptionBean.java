/*
 * Holds one question entry from SelfTestOptionResult: its text, score, answer, type and state as
 * strings, plus the optionList whose entries the option adapter shows as rows.
 */
package com.galberex.yikatong.activitys.RegionalResident.selftest.bean;

import java.util.List;

/**
 * @content：问题选项实体类
 */
public class SelfTestOptionBean {

    public String picUrl;
    public String answerdescribe;
    public String createTime;
    public String status;
    public String userId;
    public String questionId;
    public String questionName;
    public String questionContent;
    public String questionScore;
    public String questionAnswer;
    public String questionTypeId;
    public String collectsStatus;
    public String sqe;
    public List<SelfTestOptionListBean> optionList;
}
