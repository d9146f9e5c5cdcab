/*
 * A response holder with text count and paging fields, a list of PA6098DetailBean account entries
 * and a reserve string. Unlike PA6010Bean, it has no status or message field.
 */
package com.galberex.yikatong.PABean;

import java.io.Serializable;
import java.util.List;

public class PA6098Bean implements Serializable {

	/**
	 * These counts are strings set separately from CustAcctInfo and are never checked against its
	 * size.
	 */
	private String TotalCount;

	private String BeginNum;

	private String LastPage;

	private String RecordNum;

	private List<PA6098DetailBean> CustAcctInfo;

	private String Reserve;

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
	 * Returns the stored list reference, which is null until setCustAcctInfo runs. A caller that
	 * changes the list changes this bean's contents.
	 */
	public List<PA6098DetailBean> getCustAcctInfo() {
		return CustAcctInfo;
	}

	public void setCustAcctInfo(List<PA6098DetailBean> value) {
		this.CustAcctInfo = value;
	}

	public String getReserve() {
		return this.Reserve;
	}

	public void setReserve(String value) {
		this.Reserve = value;
	}

}
