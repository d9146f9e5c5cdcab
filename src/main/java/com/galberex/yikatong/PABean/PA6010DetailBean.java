/*
 * One entry in the PA6010Bean list: customer account ids, name, type, a balance, an outgoing total
 * and a date. All are text fields with direct getters and setters.
 */
package com.galberex.yikatong.PABean;

import java.io.Serializable;

public class PA6010DetailBean implements Serializable {

	private String CustAcctId;

	private String ThirdCustId;

	private String CustName;

	private String CustType;

	/**
	 * The balance and the outgoing amount are strings. Arithmetic on them needs parsing and must
	 * handle null or malformed values.
	 */
	private String TotalBalance;

	private String TotalTranOutAmount;

	/**
	 * The date stays in the text form it was set with, and no format is enforced.
	 */
	private String TranDate;

	public String getCustAcctId() {
		return this.CustAcctId;
	}

	public void setCustAcctId(String value) {
		this.CustAcctId = value;
	}

	public String getThirdCustId() {
		return this.ThirdCustId;
	}

	public void setThirdCustId(String value) {
		this.ThirdCustId = value;
	}

	public String getCustName() {
		return this.CustName;
	}

	public void setCustName(String value) {
		this.CustName = value;
	}

	public String getCustType() {
		return this.CustType;
	}

	public void setCustType(String value) {
		this.CustType = value;
	}

	public String getTotalBalance() {
		return this.TotalBalance;
	}

	public void setTotalBalance(String value) {
		this.TotalBalance = value;
	}

	public String getTotalTranOutAmount() {
		return this.TotalTranOutAmount;
	}

	public void setTotalTranOutAmount(String value) {
		this.TotalTranOutAmount = value;
	}

	public String getTranDate() {
		return this.TranDate;
	}

	public void setTranDate(String value) {
		this.TranDate = value;
	}

}
