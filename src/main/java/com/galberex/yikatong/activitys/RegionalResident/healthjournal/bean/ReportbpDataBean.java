/*
 * Groups the three report series, blood pressure, blood sugar and height/weight, each as its own
 * list of records.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthjournal.bean;

import java.util.List;

/**
 * @description: 数据层
 */
public class ReportbpDataBean {
    public List<ReportbpBean> blood;
    public List<ReportbsBean> sugar;
    public List<ReporthwBean> weiHei;


}
