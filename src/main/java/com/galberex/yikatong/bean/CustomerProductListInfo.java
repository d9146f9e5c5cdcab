/*
 * Holds one customer's product record: customer ID and name, product ID, name and state, and
 * opening and cancellation times, all strings with plain getters and setters. Being Serializable
 * lets instances pass whole through Java serialization.
 */
package com.galberex.yikatong.bean;

import java.io.Serializable;

public class CustomerProductListInfo implements Serializable {
	private String CustomerID;// 客户ID
	private String CustomerName;// 客户名称
	private String ProductID;// 产品ID
	private String ProductName;// 产品名称
	/**
	 * The state and both times are kept as text, so the code that reads them does any parsing or
	 * comparison.
	 */
	private String ProductState;// 产品状态
	private String OpeningTime;// 开通时间
	private String CancellationTime;// 销户时间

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

	public String getProductID() {
		return ProductID;
	}

	public void setProductID(String productID) {
		ProductID = productID;
	}

	public String getProductName() {
		return ProductName;
	}

	public void setProductName(String productName) {
		ProductName = productName;
	}

	public String getProductState() {
		return ProductState;
	}

	public void setProductState(String productState) {
		ProductState = productState;
	}

	public String getOpeningTime() {
		return OpeningTime;
	}

	public void setOpeningTime(String openingTime) {
		OpeningTime = openingTime;
	}

	public String getCancellationTime() {
		return CancellationTime;
	}

	public void setCancellationTime(String cancellationTime) {
		CancellationTime = cancellationTime;
	}

}
