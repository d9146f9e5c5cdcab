/*
 * Extends LehelperBean with the fields of a wallet bill query: customer ID and name, transaction
 * serial, amount, type and counterpart account, product name, a date range, a total, and paging
 * and sorting settings. Every field is public and also has a getter and setter that pass values
 * through unchanged, so nothing here checks that the start date precedes the end date or that page
 * values are positive. Its fields match those of CustomerWalletBillListBean one for one.
 */
package com.galberex.yikatong.bean;

public class CustomerWalletBillBean extends LehelperBean {

	/**
	 * 用户ID
	 */
	public String CustomerID;

	/**
	 * 用户姓名
	 */
	public String CustomerName;

	/**
	 * 交易流水号
	 */
	public String TransactionNumber;

	/**
	 * 交易金额
	 */
	public String TransactionAmount;

	/**
	 * 交易开始时间
	 */
	public String TransactionDateStart;

	/**
	 * 交易结束时间
	 */
	public String TransactionDateEnd;

	/**
	 * 交易类型
	 */
	public String TransactionType;

	/**
	 * 对方账号
	 */
	public String ReciprocalAccount;

	/**
	 * 商品名称
	 */
	public String ProductName;

	/**
	 * 返回参数总条数
	 */
	public String Total;

	/**
	 * 每页条数
	 */
	public int PageSize;

	/**
	 * 页码
	 */
	public int PageIndex;

	/**
	 * 排序方式
	 */
	public String Desc;

	/**
	 * 排序字段
	 */
	public String SortField;

	public String getCustomerID() {
		return CustomerID;
	}

	public void setCustomerID(String customerID) {
		CustomerID = customerID;
	}

	public String getCustomerName() {
		return CustomerName;
	}

	public void setCustomerName(String customerName) {
		CustomerName = customerName;
	}

	public String getTransactionNumber() {
		return TransactionNumber;
	}

	public void setTransactionNumber(String transactionNumber) {
		TransactionNumber = transactionNumber;
	}

	/**
	 * The amount is a String here, whereas CustomerConsumptionBean stores it as a float, so no
	 * numeric conversion or rounding happens in this class.
	 */
	public String getTransactionAmount() {
		return TransactionAmount;
	}

	public void setTransactionAmount(String transactionAmount) {
		TransactionAmount = transactionAmount;
	}

	public String getDesc() {
		return Desc;
	}

	public void setDesc(String desc) {
		Desc = desc;
	}

	/**
	 * The date bounds are plain text, in whatever format the caller puts in.
	 */
	public String getTransactionDateStart() {
		return TransactionDateStart;
	}

	public void setTransactionDateStart(String transactionDateStart) {
		TransactionDateStart = transactionDateStart;
	}

	public String getTransactionDateEnd() {
		return TransactionDateEnd;
	}

	public void setTransactionDateEnd(String transactionDateEnd) {
		TransactionDateEnd = transactionDateEnd;
	}

	public String getTransactionType() {
		return TransactionType;
	}

	public void setTransactionType(String transactionType) {
		TransactionType = transactionType;
	}

	public String getReciprocalAccount() {
		return ReciprocalAccount;
	}

	public void setReciprocalAccount(String reciprocalAccount) {
		ReciprocalAccount = reciprocalAccount;
	}

	public String getProductName() {
		return ProductName;
	}

	public void setProductName(String productName) {
		ProductName = productName;
	}

	/**
	 * Total is a String while PageSize and PageIndex are ints, so an unset Total reads null but
	 * the unset paging values read 0.
	 */
	public String getTotal() {
		return Total;
	}

	public void setTotal(String total) {
		Total = total;
	}

	public int getPageIndex() {
		return PageIndex;
	}

	public void setPageIndex(int pageIndex) {
		PageIndex = pageIndex;
	}

	public int getPageSize() {
		return PageSize;
	}

	public void setPageSize(int pageSize) {
		PageSize = pageSize;
	}

	public String getSortField() {
		return SortField;
	}

	public void setSortField(String sortField) {
		SortField = sortField;
	}

}
