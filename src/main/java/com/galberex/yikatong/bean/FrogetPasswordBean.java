/*
 * Adds public phone, validation code, int ChangeType, and old and new password fields to
 * LehelperBean, with no accessors.
 */
package com.galberex.yikatong.bean;

public class FrogetPasswordBean extends LehelperBean{
	public  String PhoneNumber;
	public   String ValidateCode;
	public   int ChangeType;
	public   String OldPassWord;
	public  String NewPassWord;
}
