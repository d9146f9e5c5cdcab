/*
 * Holds two parallel sets of five public strings, prefixed j and d, each set mirroring the field
 * names of ClassBean.
 */
package com.galberex.yikatong.bean;

public class DJBean {
    public String jitemCode;
    public String jitemName;
    public String jinputCode;
    public String jcomments;
    public String jseqNo;

    public String ditemCode;
    public String ditemName;
    public String dinputCode;
    public String dcomments;
    public String dseqNo;
}
