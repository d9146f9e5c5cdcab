/*
 * One statistics row; workCount and createDate are both kept as unparsed text.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.bean;

public class WorkstatisticsDataBean {
    public String workCount;
    public String createDate;
}
