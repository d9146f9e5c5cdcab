package com.galberex.yikatong.activitys.RegionalDoctor.basic.bean;

/**
 * Saved follow-up with its table and column names.
 */
public class SubmitFollowupDataBean {
    /**
     * serviceName : string
     * columName : string
     * id : string
     * signDate : string
     * tableName : string
     */

    public String serviceName;
    public String columName;
    public String id;
    public String signDate;
    public String tableName;
}
