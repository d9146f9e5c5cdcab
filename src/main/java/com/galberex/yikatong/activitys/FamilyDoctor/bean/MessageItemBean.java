/*
 * Message model that pairs String type constants with flag, type, content, a long createTime, and
 * task id and URL fields.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.bean;

import java.io.Serializable;

/**
 * 消息model
 */

public class MessageItemBean implements Serializable {

    /**
     * The type constants are Strings, so compare them with equals; == compares references.
     */
    public static final String TYPE_GROUPASK = "TYPE_GROUPASK";
    public static final String TYPE_ASK = "TYPE_ASK";
    /**
     * The name TYPE_SIGN differs from its value TYPE_CONTRACT, so matching must use the constant,
     * not text built from its name.
     */
    public static final String TYPE_SIGN = "TYPE_CONTRACT";
    public static final String TYPE_ORDER = "TYPE_ORDER";



    //client_type 消息类型

    public static final String TYPE_DOCTOR_REMIND = "TYPE_DOCTOR_REMIND";//医生提醒

    public static final String TYPE_CHUNYU = "TYPE_CHUNYU";//私人健管系统


    public static final String TYPE_AREA_NOTIFY = "TYPE_AREA_NOTIFY";//片区通知

    public static final String TYPE_SYS_REMIND = "TYPE_SYS_REMIND";//系统提醒

    public static final String TYPE_FORUM = "TYPE_FORUM";//论坛

    public static final String TYPE_DOCTOR_NOTICE = "TYPE_DOCTOR_NOTICE";//医生通知

    public static final String TYPE_SPECIALIST_CONSULTATION = "TYPE_SPECIALIST_CONSULTATION";//专家会诊

    public static final String TYPE_DOCTOR_RECOM= "TYPE_DOCTOR_RECOM";//医生推荐


    public String flag;//标签
    public String type;//类型
    public String content;//内容
    /**
     * A long, unlike the String times in the other beans, and it starts at 0 when unset.
     */
    public long createTime;//时间
    public String taskid;
    public String contentUrl;

}
