package com.galberex.yikatong.activitys.RegionalDoctor.basic.bean;

/**
 * One message entry; isRead and msgTypeId are string codes, so compare them as text, not numbers.
 */
public class ChildMessageDataBean {
    /**
     * messageId : 4
     * isRead : 0
     * messageSubTitle : 你的签约乡村医生签已给你订阅了1型糖尿病第一次任务(复诊&用药任务)
     * messageContent : 你收到了一个消息
     * messageResult : 1
     * jumpUrl : url
     * msgTypeId : 3
     * createDate : 时间
     * taskName : 1型糖尿病第一次任务(复诊&用药任务)
     * taskType : dx1
     */

    public String messageId;
    public String isRead;
    public String messageTitle;
    public String messageSubTitle;
    public String messageContent;
    public String messageResult;
    public String jumpUrl;
    public String msgTypeId;
    public String createDate;
    public String taskName;
    public String taskType;
}
