/*
 * Holds one spending entry as three text fields (type, amount and date) with plain accessors.
 */
package com.galberex.yikatong.bean;

public class MoneyBagDetail {
	private String OpType; 	//消费类型
	
	/**
	 * The amount is a string, so it must be parsed before any sum is taken.
	 */
	private String OpFare;		//消费金额
	
	private String OpDate;		//消费日期
	
	public String getOpFare() {
		return OpFare;
	}

	public void setOpFare(String opFare) {
		OpFare = opFare;
	}

	public String getOpDate() {
		return OpDate;
	}

	public void setOpDate(String opDate) {
		OpDate = opDate;
	}

	public String getOpType() {
		return OpType;
	}

	public void setOpType(String opType) {
		OpType = opType;
	}
	

	
	
}
