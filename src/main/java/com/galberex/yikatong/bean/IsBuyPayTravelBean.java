/*
 * Adds four public string fields to LehelperBean, each null until assigned directly.
 */
package com.galberex.yikatong.bean;

public class IsBuyPayTravelBean extends LehelperBean
{
	public String OrderNo;	//订单号
	public String CityCode;		//城市代码
	public String IdCardNumber;//身份证号
	public String CellPhoneNumber;//手机号
}
