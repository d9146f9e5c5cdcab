/*
 * Adds three public string fields to LehelperBean, assigned directly without accessors.
 */
package com.galberex.yikatong.bean;

public class LoginBean extends LehelperBean
{
	public String CellPhoneNumber;
	public String PassWord;
	public String ValidateCode;
}
