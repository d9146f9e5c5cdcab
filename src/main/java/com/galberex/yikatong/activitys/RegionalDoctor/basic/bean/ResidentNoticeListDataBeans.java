/*
 * Serializable summary row of a notice, with resident and doctor ids, name, text, first picture
 * and read count, all as Strings.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.bean;

import java.io.Serializable;

public class ResidentNoticeListDataBeans implements Serializable{
    /**
     * residentId : xinxissssssssss
     * createTime : 1522982000000
     * readCount : 0
     * pic1 :
     * notifyId : 082ae372-1d37-4cc4-970c-708ac13e8258
     */

    public String residentId;
    public String createTime;
    public String doctorId;
    public String readCount;
    public String pic1;
    public String notifyId;
    public String name;
    public String content;
}
