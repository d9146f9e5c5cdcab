/*
 * Five public String fields for one coded item, read and written directly.
 */
package com.galberex.yikatong.activitys.RegionalResident.findepidemicdisease.bean;

public class ClassBean {

    public String seqNo;
    public String itemName;
    public String inputCode;
    public String itemCode;
    public String comments;
}
