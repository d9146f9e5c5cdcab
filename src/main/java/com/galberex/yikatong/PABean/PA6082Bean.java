/*
 * A result holder with a phone number, a serial number, reserve text, an int status and a message.
 * isSuccess reduces the status to a boolean.
 */
package com.galberex.yikatong.PABean;

import java.io.Serializable;

public class PA6082Bean implements Serializable {
	private String RevMobilePhone;

	private String SerialNo;

	private String Reserve;

	/**
	 * ResponseStatus defaults to 0 when never set, and isSuccess reports 0 as failure.
	 */
	private int ResponseStatus;

	private String Message;

	public String getRevMobilePhone() {
		return this.RevMobilePhone;
	}

	public void setRevMobilePhone(String value) {
		this.RevMobilePhone = value;
	}

	public String getSerialNo() {
		return this.SerialNo;
	}

	public void setSerialNo(String value) {
		this.SerialNo = value;
	}

	public String getReserve() {
		return this.Reserve;
	}

	public void setReserve(String value) {
		this.Reserve = value;
	}

	public int getResponseStatus() {
		return this.ResponseStatus;
	}

	public void setResponseStatus(int value) {
		this.ResponseStatus = value;
	}

	public String getMessage() {
		return this.Message;
	}

	public void setMessage(String value) {
		this.Message = value;
	}

	/**
	 *
	 * @return 如果{@link #ResponseStatus}为1, 则认为服务器返回成功了, 否则返回{@code false}
	 */
	public boolean isSuccess() {
		// Only the value 1 counts as success. For example, 0, 2 and -1 all give false.
		return this.ResponseStatus == 1;
	}

}
