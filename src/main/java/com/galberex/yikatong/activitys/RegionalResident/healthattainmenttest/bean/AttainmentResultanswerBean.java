/*
 * Serializable description of one test type and its outcome: the names, description, images,
 * result URL and status. It keeps its answer records as a list of AttainmentResultAnswerListBean.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthattainmenttest.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 答题类型数据
 */
public class AttainmentResultanswerBean implements Serializable {
    // 类型ID
    public String typeId;
    // 类型名称
    public String typeName;
    // 类型
    public String testType;
    // 描述
    public String describe;
    // 图片
    public String picUrl;
    // 图片
    public String maxPicUrl;
    // 名称
    public String name;
    // 结果地址
    public String resultUrl;
    // 创建时间
    public String createTime;
    // 用户ID
    public String userId;
    // 状态
    public String status;

    public List<AttainmentResultAnswerListBean> answerList;
}
