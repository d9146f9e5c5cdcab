/*
 * Response envelope wrapping one SubmitFollowupDataBean: serviceName, tableName, columName, id and
 * signDate strings.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.bean;

public class SubmitFollowupBean {
    /**
     * err : 操作成功！
     * data : {"serviceName":"string","columName":"string","id":"string","signDate":"string","tableName":"string"}
     */

    public String err;
    public String flag;
    public SubmitFollowupDataBean data;
}
