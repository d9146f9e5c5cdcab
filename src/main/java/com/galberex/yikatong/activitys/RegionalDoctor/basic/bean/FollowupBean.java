package com.galberex.yikatong.activitys.RegionalDoctor.basic.bean;

/**
 * 随访的实体类
 */

public class FollowupBean {
    /**
     * name : 高血压
     * ischeck : false
     */

    public String name;
    public boolean ischeck;
}
