/*
 * Extends LehelperBean with the fields of a consumption query and its result. These are a card
 * number, transaction serial and amount, service type, product name, order number, customer ID and
 * pay state, begin and end times for payment, transaction and update, a total, and paging and
 * sorting settings. Every field is public and also has a getter and setter that store or return it
 * unchanged, so this class checks neither ranges nor whether a begin time comes before its end.
 */
package com.galberex.yikatong.bean;

public class CustomerConsumptionBean extends LehelperBean {
	/**
	 * 卡号
	 */
	public String CardNum;

	/**
	 * 交易流水号
	 */
	public String TransactionNumber;

	/**
	 * 交易金额
	 */
	public float TransactionAmount;

	/**
	 * 交易支付方式
	 */
	public String ServiceType;

	/**
	 * 交易开始时间
	 */
	public String PayTimeBegin;

	/**
	 * 交易结束时间
	 */
	public String PayTimeEnd;

	/**
	 * 交易开始时间
	 */
	public String TransactionTimeBegin;

	/**
	 * 交易结束时间
	 */
	public String TransactionTimeEnd;

	/**
	 * 商品名称
	 */
	public String ProductName;
	/**
	 * 修改开始时间
	 */
	public String UpdateTimeBegin;
	/**
	 * 修改结束时间
	 */
	public String UpdateTimeEnd;
	/**
	 * 订单号
	 */
	public String OrderNumber;
	/**
	 * 返回参数总条数
	 */
	public int Total;
	/**
	 * 交易记录ID
	 */
	public String CustomerID;

	/**
	 * 支付结果
	 */
	public String PayState;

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

	public String getOrderNumber() {
		return OrderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		OrderNumber = orderNumber;
	}

	/**
	 * There are three begin and end pairs, for update, transaction and pay times, each stored as
	 * free text whose format the caller decides.
	 */
	public String getUpdateTimeBegin() {
		return UpdateTimeBegin;
	}

	public void setUpdateTimeBegin(String updateTimeBegin) {
		UpdateTimeBegin = updateTimeBegin;
	}

	public String getUpdateTimeEnd() {
		return UpdateTimeEnd;
	}

	public void setUpdateTimeEnd(String updateTimeEnd) {
		UpdateTimeEnd = updateTimeEnd;
	}

	public String getCardNum() {
		return CardNum;
	}

	public void setCardNum(String cardNum) {
		CardNum = cardNum;
	}

	public String getTransactionNumber() {
		return TransactionNumber;
	}

	public void setTransactionNumber(String transactionNumber) {
		TransactionNumber = transactionNumber;
	}

	/**
	 * TransactionAmount is a float here, while the wallet bill beans keep the amount as a String.
	 * A value such as 0.1 is therefore stored as the nearest binary float, not exactly.
	 */
	public float getTransactionAmount() {
		return TransactionAmount;
	}

	public void setTransactionAmount(float transactionAmount) {
		TransactionAmount = transactionAmount;
	}

	public String getTransactionTimeBegin() {
		return TransactionTimeBegin;
	}

	public void setTransactionTimeBegin(String transactionTimeBegin) {
		TransactionTimeBegin = transactionTimeBegin;
	}

	public String getTransactionTimeEnd() {
		return TransactionTimeEnd;
	}

	public void setTransactionTimeEnd(String transactionTimeEnd) {
		TransactionTimeEnd = transactionTimeEnd;
	}

	public String getServiceType() {
		return ServiceType;
	}

	public void setServiceType(String serviceType) {
		ServiceType = serviceType;
	}

	public String getPayTimeBegin() {
		return PayTimeBegin;
	}

	public void setPayTimeBegin(String payTimeBegin) {
		PayTimeBegin = payTimeBegin;
	}

	public String getPayTimeEnd() {
		return PayTimeEnd;
	}

	public void setPayTimeEnd(String payTimeEnd) {
		PayTimeEnd = payTimeEnd;
	}

	/**
	 * Total is an int, so it reads 0 until it is set.
	 */
	public int getTotal() {
		return Total;
	}

	public void setTotal(int total) {
		Total = total;
	}

	public String getSortField() {
		return SortField;
	}

	public void setSortField(String sortField) {
		SortField = sortField;
	}

	public String getProductName() {
		return ProductName;
	}

	public void setProductName(String productName) {
		ProductName = productName;
	}

	public String getCustomerID() {
		return CustomerID;
	}

	public void setCustomerID(String customerID) {
		CustomerID = customerID;
	}

	public String getPayState() {
		return PayState;
	}

	public void setPayState(String payState) {
		PayState = payState;
	}

	/**
	 * PageSize and PageIndex accept any int, including 0 or negatives, and both read 0 when unset.
	 */
	public int getPageSize() {
		return PageSize;
	}

	public void setPageSize(int pageSize) {
		PageSize = pageSize;
	}

	public int getPageIndex() {
		return PageIndex;
	}

	public void setPageIndex(int pageIndex) {
		PageIndex = pageIndex;
	}

	public String getDesc() {
		return Desc;
	}

	public void setDesc(String desc) {
		Desc = desc;
	}
}
