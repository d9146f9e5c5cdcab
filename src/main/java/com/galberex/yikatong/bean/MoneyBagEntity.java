/*
 * Holds two string fields with plain accessors. The getter and setter names keep each field's own
 * mixed casing, OnlineNo and OnLineFare.
 */
package com.galberex.yikatong.bean;

public class MoneyBagEntity {
	
	private String OnlineNo;
	private String OnLineFare;


	public String getOnlineNo() {
		return OnlineNo;
	}

	public void setOnlineNo(String onlineNo) {
		OnlineNo = onlineNo;
	}

	public String getOnLineFare() {
		return OnLineFare;
	}

	public void setOnLineFare(String onLineFare) {
		OnLineFare = onLineFare;
	}

}
