/*
 * Holds one order as eleven string fields: number, type, name, image, status, amount, remark, add
 * time, cancel time, a city code and an id card number. Each field has a plain getter and setter,
 * and the class is serializable so an order can be passed whole.
 */
package com.galberex.yikatong.bean;

import java.io.Serializable;

public class OrderAllBean implements Serializable {
	private String OrderNo; 	//订单号
	
	private String OrderType;   //订单类型
	
	private String OrderName;   //订单名称
	
	private String OrderImg;     //订单图片
	
	private String OrderStatus; //订单状态
	
	/**
	 * The amount is text, and no setter checks or converts it.
	 */
	private String OrderAmount;   //订单金额
	
	private String OrderRemark;     //订单备注
	
	private String AddTime;		//下单时间
	
	private String CancelTime; //取消时间

	/**
	 * citycode and idcardnumber have lower-case names, so their accessors are getCitycode and
	 * getIdcardnumber.
	 */
	private String citycode;

	public String getCitycode() {
		return citycode;
	}

	public void setCitycode(String citycode) {
		this.citycode = citycode;
	}

	public String getIdcardnumber() {
		return idcardnumber;
	}

	public void setIdcardnumber(String idcardnumber) {
		this.idcardnumber = idcardnumber;
	}

	/**
	 * This field is declared after its accessors, which is allowed because Java methods can use a
	 * field declared anywhere in the class.
	 */
	private String idcardnumber;

	public String getOrderNo() {
		return OrderNo;
	}

	public void setOrderNo(String orderNo) {
		OrderNo = orderNo;
	}

	public String getOrderType() {
		return OrderType;
	}

	public void setOrderType(String orderType) {
		OrderType = orderType;
	}

	public String getOrderName() {
		return OrderName;
	}

	public void setOrderName(String orderName) {
		OrderName = orderName;
	}

	public String getOrderImg() {
		return OrderImg;
	}

	public void setOrderImg(String orderImg) {
		OrderImg = orderImg;
	}

	public String getOrderStatus() {
		return OrderStatus;
	}

	public void setOrderStatus(String orderStatus) {
		OrderStatus = orderStatus;
	}

	public String getOrderAmount() {
		return OrderAmount;
	}

	public void setOrderAmount(String orderAmount) {
		OrderAmount = orderAmount;
	}

	public String getOrderRemark() {
		return OrderRemark;
	}

	public void setOrderRemark(String orderRemark) {
		OrderRemark = orderRemark;
	}

	public String getAddTime() {
		return AddTime;
	}

	public void setAddTime(String addTime) {
		AddTime = addTime;
	}

	public String getCancelTime() {
		return CancelTime;
	}

	public void setCancelTime(String cancelTime) {
		CancelTime = cancelTime;
	}

	/**
	 * Prints only the first nine fields, leaving out citycode and idcardnumber. An unset field
	 * prints as 'null'.
	 */
	@Override
	public String toString() {
		return "OrderAllBean{" +
				"OrderNo='" + OrderNo + '\'' +
				", OrderType='" + OrderType + '\'' +
				", OrderName='" + OrderName + '\'' +
				", OrderImg='" + OrderImg + '\'' +
				", OrderStatus='" + OrderStatus + '\'' +
				", OrderAmount='" + OrderAmount + '\'' +
				", OrderRemark='" + OrderRemark + '\'' +
				", AddTime='" + AddTime + '\'' +
				'}';
	}
}
