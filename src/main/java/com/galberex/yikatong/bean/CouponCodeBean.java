/*
 * Adds a single order number field to LehelperBean, public and also reachable through its getter
 * and setter.
 */
package com.galberex.yikatong.bean;

public class CouponCodeBean extends LehelperBean{

	public String OrderNo;

	public String getOrderNo() {
		return OrderNo;
	}

	public void setOrderNo(String orderNo) {
		OrderNo = orderNo;
	}

}
