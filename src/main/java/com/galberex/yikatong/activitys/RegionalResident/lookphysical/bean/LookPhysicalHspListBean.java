/*
 * Holds one hospital entry for the hospital list: its id, grade and type with their ids, volumes,
 * distance, code and name, all as strings.
 */
package com.galberex.yikatong.activitys.RegionalResident.lookphysical.bean;

public class LookPhysicalHspListBean {

	// 医院Id
	private String id;
	// 体检量
	private String medicalNum;
	// 医院等级Id
	private String commConfigUnitgradeId;
	// 医院等级
	private String commConfigUnitgradeName;
	// 医院性质Id
	private String commConfigUnittypeId;
	// 医院性质
	private String commConfigUnittypeName;
	// 当日门诊量
	private String dateClinicNum;
	// 距离
	private String distance;
	// 医院代码
	private String itemCode;
	// 医院名称
	private String itemName;
	
	
	
	/**
	 * LookPhysicalHspListAdapter appends the id to the hospital photo URL as the hspId parameter.
	 */
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * A null value makes the list adapter show its no-volume message instead of a per-day figure.
	 */
	public String getMedicalNum() {
		return medicalNum;
	}

	public void setMedicalNum(String medicalNum) {
		this.medicalNum = medicalNum;
	}

	public String getCommConfigUnitgradeId() {
		return commConfigUnitgradeId;
	}

	public void setCommConfigUnitgradeId(String commConfigUnitgradeId) {
		this.commConfigUnitgradeId = commConfigUnitgradeId;
	}

	/**
	 * Together with the type name this forms the list's class label; when the value is exactly
	 * "未评" it is shown alone.
	 */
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

	/**
	 * Read as text, not as a number: "-1" means no distance is available, and any other value is
	 * shown with "km" appended.
	 */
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
