package com.galberex.yikatong.activitys.RegionalDoctor.basic.bean;

/**
 * 随访记录 ：  用户标签列表
 */

public class ResidentTagsBean {
    /**
     * isSetting : 0
     * tagName : 重点人群
     * tagId : 198d85a1-cab0-4236-9c2d-45d288d6d094
     */

    public String isSetting;
    public String tagName;
    public String tagId;
}
