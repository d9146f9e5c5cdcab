/*
 * Holds one hospital result from a search, and it is the element type of AppointSearchListBean's
 * hsp list. It carries tenant and ids, grade and type codes and names, clinic count, distance,
 * item code and name, and coordinates. Every value is a String with plain accessors.
 */
package com.galberex.yikatong.activitys.RegionalResident.appointment.bean;

public class AppointSearchListhspBean {
	private String tenantId;

	/**
	 * id and hspId are separate fields with no link between them; setting one never sets the
	 * other.
	 */
	private String id;

	private String commConfigUnitgradeId;

	private String commConfigUnitgradeName;

	private String commConfigUnittypeId;

	private String commConfigUnittypeName;

	private String dateClinicNum;

	/**
	 * distance is text with no unit attached, so display code decides how to format it or leave it
	 * blank.
	 */
	private String distance;

	private String itemCode;

	private String itemName;
	
	private String hspId;
	
	/**
	 * The coordinates are Strings, so any map or distance calculation must handle null and parse
	 * them first.
	 */
	private String hspLatitude;
	
	private String hspLongitude;

	/**
	 * The accessors for the three fields declared last come first. Member order in a Java class
	 * has no effect on them.
	 */
	public String getHspId() {
		return hspId;
	}

	public void setHspId(String hspId) {
		this.hspId = hspId;
	}

	public String getHspLatitude() {
		return hspLatitude;
	}

	public void setHspLatitude(String hspLatitude) {
		this.hspLatitude = hspLatitude;
	}

	public String getHspLongitude() {
		return hspLongitude;
	}

	public void setHspLongitude(String hspLongitude) {
		this.hspLongitude = hspLongitude;
	}

	public String getTenantId() {
		return tenantId;
	}

	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCommConfigUnitgradeId() {
		return commConfigUnitgradeId;
	}

	public void setCommConfigUnitgradeId(String commConfigUnitgradeId) {
		this.commConfigUnitgradeId = commConfigUnitgradeId;
	}

	public String getCommConfigUnitgradeName() {
		return commConfigUnitgradeName;
	}

	public void setCommConfigUnitgradeName(String commConfigUnitgradeName) {
		this.commConfigUnitgradeName = commConfigUnitgradeName;
	}

	public String getCommConfigUnittypeId() {
		return commConfigUnittypeId;
	}

	public void setCommConfigUnittypeId(String commConfigUnittypeId) {
		this.commConfigUnittypeId = commConfigUnittypeId;
	}

	public String getCommConfigUnittypeName() {
		return commConfigUnittypeName;
	}

	public void setCommConfigUnittypeName(String commConfigUnittypeName) {
		this.commConfigUnittypeName = commConfigUnittypeName;
	}

	public String getDateClinicNum() {
		return dateClinicNum;
	}

	public void setDateClinicNum(String dateClinicNum) {
		this.dateClinicNum = dateClinicNum;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getItemCode() {
		return itemCode;
	}

	public void setItemCode(String itemCode) {
		this.itemCode = itemCode;
	}

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

}
