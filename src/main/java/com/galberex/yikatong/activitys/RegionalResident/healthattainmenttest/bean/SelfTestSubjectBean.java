package com.galberex.yikatong.activitys.RegionalResident.healthattainmenttest.bean;

import java.io.Serializable;

/**
 * Serializable for passing between screens. answerCount is compared as text by the list adapter.
 */
public class SelfTestSubjectBean implements Serializable {
    // 类型ID
    public String typeId;
    // 类型名称
    public String typeName;
    // 用户ID
    public String userId;
    // 状态
    public String status;
    // 测试类型
    public String testType;
    // 描述
    public String describe;
    // 图标小
    public String picUrl;
    // 序号
    public String seq;
    // 创建时间
    public String createTime;
    // 大图标
    public String maxPicUrl;
    // 测试次数
    public String answerCount;
}
