package com.galberex.yikatong.activitys.RegionalDoctor.basic.bean;

/**
 * 签约居民 ：  用户标签列表
 */

public class ResidentManageuserTagListBean {

    /**
     * isSetting : 0
     * tagName : 糖尿病
     * tagId : 6e002f24-daf7-4cdc-b9ae-4c00ec0118ab
     */

    public String isSetting;
    public String tagName;
    public String tagId;
}
