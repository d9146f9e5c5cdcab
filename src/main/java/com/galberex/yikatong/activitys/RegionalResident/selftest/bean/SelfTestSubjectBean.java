/*
 * Describes one self-test topic: name, type ids, description, order, status, answer count and
 * image addresses, all strings; being Serializable, it can be put into an Intent or Bundle.
 */
package com.galberex.yikatong.activitys.RegionalResident.selftest.bean;

import java.io.Serializable;

/**
 * @用途  评估主题实体类
 */
public class SelfTestSubjectBean implements Serializable{

    /**
     *  picUrl：图片地址 maxPicUrl：大图地址
     */

    public String answerCount;
    public String picUrl;
    public String maxPicUrl;
    public String createTime;
    public String describe;
    public String seq;
    public String status;
    public String testType;
    public String typeId;
    public String typeName;
    public String userId;
}
