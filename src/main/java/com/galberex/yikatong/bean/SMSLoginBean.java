/*
 * Adds four public strings to LehelperBean, with no accessors or checks.
 */
package com.galberex.yikatong.bean;

public class SMSLoginBean extends LehelperBean {
    public String CellPhoneNumber;
    public String ValidCode;
    public String CustomerType;
    public String WebchatOpenID;
}
