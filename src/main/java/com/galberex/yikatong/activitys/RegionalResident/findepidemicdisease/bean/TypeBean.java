/*
 * Public-field record for one disease category: five strings, no accessors, no checks.
 */
package com.galberex.yikatong.activitys.RegionalResident.findepidemicdisease.bean;

/**
 * 疾病种类
 */
public class TypeBean {
    public String comments;
    public String inputCode;
    public String itemCode;
    public String itemName;
    public String seqNo;
}
