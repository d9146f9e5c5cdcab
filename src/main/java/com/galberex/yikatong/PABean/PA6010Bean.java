/*
 * A response holder with four text fields on counts and paging, a list of PA6010DetailBean
 * entries, a reserve string, an int status and a message. Each accessor reads or writes its field
 * directly, with no validation.
 */
package com.galberex.yikatong.PABean;

import java.io.Serializable;
import java.util.List;

public class PA6010Bean implements Serializable {

	/**
	 * These counts are strings. None of them is computed from the size of AcctMoney or checked
	 * against it.
	 */
	private String TotalCount;

	private String BeginNum;

	private String LastPage;

	private String RecordNum;

	private List<PA6010DetailBean> AcctMoney;

	private String Reserve;

	/**
	 * As an int, ResponseStatus is 0 until it is set. This class has no isSuccess method, so
	 * callers must compare the status themselves.
	 */
	private int ResponseStatus;

	private String Message;

	public String getTotalCount() {
		return this.TotalCount;
	}

	public void setTotalCount(String value) {
		this.TotalCount = value;
	}

	public String getBeginNum() {
		return this.BeginNum;
	}

	public void setBeginNum(String value) {
		this.BeginNum = value;
	}

	public String getLastPage() {
		return this.LastPage;
	}

	public void setLastPage(String value) {
		this.LastPage = value;
	}

	public String getRecordNum() {
		return this.RecordNum;
	}

	public void setRecordNum(String value) {
		this.RecordNum = value;
	}

	/**
	 * Returns the stored list itself, not a copy. It is null until setAcctMoney is called.
	 */
	public List<PA6010DetailBean> getAcctMoney() {
		return this.AcctMoney;
	}

	public void setAcctMoney(List<PA6010DetailBean> value) {
		this.AcctMoney = value;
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

}
