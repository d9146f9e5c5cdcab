/*
 * Pairs a createDate text with a workCount text; both need parsing before date or numeric work.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.bean;

public class SignStatisticsDataBean {
    /**
     * workCount : 0
     * createDate : 2018-05-14
     */

    public String workCount;
    public String createDate;
}
