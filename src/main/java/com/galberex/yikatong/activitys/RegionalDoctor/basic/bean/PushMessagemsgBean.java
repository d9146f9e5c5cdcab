package com.galberex.yikatong.activitys.RegionalDoctor.basic.bean;

import java.io.Serializable;

/**
 * Serializable copy of ChildMessageDataBean's fields for push messages; keep the two in step.
 */
public class PushMessagemsgBean implements Serializable{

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
