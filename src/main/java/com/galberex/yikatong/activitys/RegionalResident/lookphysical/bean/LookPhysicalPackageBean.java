/*
 * Holds one exam package as strings: the hospital item code, age limit, set code, set name and the
 * prices for men and for women.
 */
package com.galberex.yikatong.activitys.RegionalResident.lookphysical.bean;

public class LookPhysicalPackageBean {

	private String hspItemCode;
	// 套餐年龄
	private String limit;

	// 套餐男士价格
	private String manPrice;
	// 套餐编码
	private String setCode;
	// 套餐名称
	private String setName;
	///女士价格
	private String womenPrice ;
	public String getHspItemCode() {
		return hspItemCode;
	}
	public void setHspItemCode(String hspItemCode) {
		this.hspItemCode = hspItemCode;
	}
	/**
	 * LookPhysicalPackageAdapter writes this value and the name and price values into the row
	 * unchanged, with no currency sign or unit added.
	 */
	public String getLimit() {
		return limit;
	}
	public void setLimit(String limit) {
		this.limit = limit;
	}
	public String getManPrice() {
		return manPrice;
	}
	public void setManPrice(String manPrice) {
		this.manPrice = manPrice;
	}
	public String getSetCode() {
		return setCode;
	}
	public void setSetCode(String setCode) {
		this.setCode = setCode;
	}
	public String getSetName() {
		return setName;
	}
	public void setSetName(String setName) {
		this.setName = setName;
	}
	public String getWomenPrice() {
		return womenPrice;
	}
	public void setWomenPrice(String womenPrice) {
		this.womenPrice = womenPrice;
	}

	
}
