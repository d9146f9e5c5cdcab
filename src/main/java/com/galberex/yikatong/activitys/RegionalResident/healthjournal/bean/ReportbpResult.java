/*
 * Wraps a report query reply as a ret code plus one ReportbpDataBean.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthjournal.bean;

/**
 * @description: 查询指定用户血压检测、血糖检测、 身高体重检测
 */
public class ReportbpResult {
    public int ret;

    public ReportbpDataBean data;
}
