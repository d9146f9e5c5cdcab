package com.galberex.yikatong.activitys.RegionalResident.healthattainmenttest.bean;

import java.util.List;

/**
 * One test type together with its attempt list; answerList may be null when absent from the
 * response.
 */
public class AnswerRecordResultListBean {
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
    // 小图标
    public String picUrl;
    // 顺序
    public String seq;
    // 创建时间
    public String createTime;
    // 最大图标
    public String maxPicUrl;
    // 名称
    public String name;
    //答案
    public List<AnswerRecordAnswerListBean> answerList;

}
