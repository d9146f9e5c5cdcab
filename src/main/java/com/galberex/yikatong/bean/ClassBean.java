/*
 * Groups five public string fields with no methods, so callers read and write them directly.
 */
package com.galberex.yikatong.bean;

public class ClassBean {
    public String itemCode;
    public String itemName;
    public String inputCode;
    public String comments;
    public String seqNo;

}
