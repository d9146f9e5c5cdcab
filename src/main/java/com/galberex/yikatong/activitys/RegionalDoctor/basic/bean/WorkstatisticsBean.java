/*
 * Wraps a list of statistics rows together with the flag and err strings.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.bean;

import java.util.List;

public class WorkstatisticsBean {
    public List<WorkstatisticsDataBean> data;
    public String flag;
    public String err;
}
