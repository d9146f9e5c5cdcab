/*
 * Adds paymentBillNo and appointId to what ReJson carries. Each is a String with plain accessors
 * and is null until set.
 */
package com.galberex.yikatong.activitys.RegionalResident.appointment.bean;

import com.galberex.yikatong.bean.json.ReJson;

public class AppointResult extends ReJson {
	private String paymentBillNo;
	private String appointId;
	

	public String getPaymentBillNo() {
		return paymentBillNo;
	}

	public void setPaymentBillNo(String paymentBillNo) {
		this.paymentBillNo = paymentBillNo;
	}

	public String getAppointId() {
		return appointId;
	}

	public void setAppointId(String appointId) {
		this.appointId = appointId;
	}
}
