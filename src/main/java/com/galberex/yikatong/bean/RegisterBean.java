/*
 * Adds public phone number, password and validation code strings to LehelperBean, with no
 * accessors.
 */
package com.galberex.yikatong.bean;

/* 登陆注册
* */
public class RegisterBean extends LehelperBean {
    public String CellPhoneNumber;
    public String PassWord;

    public String ValidateCode;
}
