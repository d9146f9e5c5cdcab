/*
 * One account entry in PA6098Bean. It has twelve text fields covering account ids, the customer's
 * name, an identity type and code, bank details and a mobile number. Each getter and setter reads
 * or replaces its field directly.
 */
package com.galberex.yikatong.PABean;

import java.io.Serializable;

public class PA6098DetailBean implements Serializable {

	/**
	 * SupAcctId, CustAcctId and AcctId are three separate identifiers. Nothing here links them or
	 * checks them against each other.
	 */
	private String SupAcctId;

	private String CustAcctId;

	private String ThirdCustId;

	private String CustName;

	/**
	 * IdType and IdCode are stored exactly as set, with no format or length check. Callers must
	 * handle null or malformed values themselves.
	 */
	private String IdType;

	private String IdCode;

	private String AcctId;

	/**
	 * BankType, BankName, BankCode and SBankCode are independent strings, so setting one never
	 * updates the others.
	 */
	private String BankType;

	private String BankName;

	private String BankCode;

	private String SBankCode;

	/**
	 * The mobile number is plain text, kept without any normalisation or validation.
	 */
	private String MobilePhone;

	public String getSupAcctId() {
		return this.SupAcctId;
	}

	public void setSupAcctId(String value) {
		this.SupAcctId = value;
	}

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

	public String getIdType() {
		return this.IdType;
	}

	public void setIdType(String value) {
		this.IdType = value;
	}

	public String getIdCode() {
		return this.IdCode;
	}

	public void setIdCode(String value) {
		this.IdCode = value;
	}

	public String getAcctId() {
		return this.AcctId;
	}

	public void setAcctId(String value) {
		this.AcctId = value;
	}

	public String getBankType() {
		return this.BankType;
	}

	public void setBankType(String value) {
		this.BankType = value;
	}

	public String getBankName() {
		return this.BankName;
	}

	public void setBankName(String value) {
		this.BankName = value;
	}

	public String getBankCode() {
		return this.BankCode;
	}

	public void setBankCode(String value) {
		this.BankCode = value;
	}

	public String getSBankCode() {
		return this.SBankCode;
	}

	public void setSBankCode(String value) {
		this.SBankCode = value;
	}

	public String getMobilePhone() {
		return this.MobilePhone;
	}

	public void setMobilePhone(String value) {
		this.MobilePhone = value;
	}

}
