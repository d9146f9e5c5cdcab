/*
 * Summary row for one message category; counts such as sum and unReadNum are Strings and need
 * parsing before numeric comparison.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.bean;

public class MessageTypeDataBean {

    /**
     * sum : 0
     * lastCreateTime :
     * taskName :
     * tumTypeId : 4
     * taskType :
     * lastContent :
     * unReadNum : 0
     */

    public String sum;
    public String lastCreateTime;
    public String taskName;
    public String taskType;
    public String lastContent;
    public String unReadNum;
}
