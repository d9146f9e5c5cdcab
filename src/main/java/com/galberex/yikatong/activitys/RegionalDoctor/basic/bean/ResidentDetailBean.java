/*
 * Response envelope wrapping one SignResidentDetailDataBean with err and flag.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.bean;

public class ResidentDetailBean {

    public String err;
    public String flag;
    public SignResidentDetailDataBean data;
}
