/*
 * Response listing per-date work counts as SignStatisticsDataBean entries, both values held as
 * Strings.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.bean;

import java.util.List;

public class SignStatisticsBean {

    /**
     * err : 操作成功!
     * data : [{"workCount":"0","createDate":"2018-05-14"},{"workCount":"1","createDate":"2018-05-18"}]
     */

    public String err;
    public String flag;
    public List<SignStatisticsDataBean> data;
}
