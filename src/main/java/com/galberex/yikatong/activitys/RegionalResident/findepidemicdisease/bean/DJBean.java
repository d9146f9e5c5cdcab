/*
 * Holds two parallel sets of the same five item fields, one j-prefixed and one d-prefixed.
 * YNAdapter labels a button by joining jitemName and ditemName.
 */
package com.galberex.yikatong.activitys.RegionalResident.findepidemicdisease.bean;

public class DJBean {

    /**
     *备注
     */
    public String jcomments;
    /**
     *序列号
     */
    public String jseqNo;
    /**
     *拼音简码
     */
    public String jinputCode;
    /**
     *一级code
     */
    public String jitemCode;
    /**
     *一级名称
     */
    public String jitemName;
    /**
     *备注
     */
    public String dcomments;
    /**
     *序列号
     */
    public String dseqNo;
    /**
     * 拼音简码
     */
    public String dinputCode;
    /**
     *一级code
     */
    public String ditemCode;
    /**
     *一级名称
     */
    public String ditemName;
}
