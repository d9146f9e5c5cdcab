package com.galberex.yikatong.bean;

/**
 * Dictionary item; all values, including seqNo, are strings, so sorting by seqNo is textual unless
 * parsed.
 */
public class TypeBean {

    /**
     * itemCode : 00100101
     * itemName : 政策咨询
     * comments : 政策咨询
     * inputCode : abc
     * seqNo : 1.000000
     */

    public String itemCode;
    public String itemName;
    public String comments;
    public String inputCode;
    public String seqNo;

}
