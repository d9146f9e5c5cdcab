/*
 * Holds one city record with two sets of fields: the Travel-prefixed ones are reached through
 * getters named for city code, city name, fare, remark and annual card picture, while the
 * upper-case ones keep their own names. getCityName falls back from TravelName to NAME, and
 * getStatus substitutes "1" when Status is null or empty. Every other getter returns its field
 * unchanged. Being Serializable, an instance can pass whole through Java serialization.
 */
package com.galberex.yikatong.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class CityEntity implements Serializable {

	private String TravelCode;// cityCode

	private int CITYID;// cityId

	/**
	 * Read through getCityName, which returns NAME instead whenever this field is null or empty.
	 */
	private String TravelName; // City Name

	private int SCOPE;// CitySort

	private String NAME;// CityName

	private int ID;// Id

	private String TravelPrice;// TicketFare

	private String CODE;// Region code

	private String Status;// The status

	private String IDRules;// ID card rules

	private String TravelImg;// Annual card picture

	private String AdvisePic;// Recommend pictures

	private String CustomerTypeEnable;

	/**
	 * Exposed through getRemark and setRemark rather than under its own name.
	 */
	private String TravelInfo;// The remarks

	private String AllowSale;

	private String TravelType;

	public String getTravelType() {
		return TravelType;
	}

	public void setTravelType(String travelType) {
		TravelType = travelType;
	}

	public String getAllowSale() {
		return AllowSale;
	}

	public void setAllowSale(String allowSale) {
		AllowSale = allowSale;
	}

	public String getRemark() {
		return TravelInfo;
	}

	public void setRemark(String remark) {
		this.TravelInfo = remark;
	}

	public String getCustomerTypeEnable() {
		return CustomerTypeEnable;
	}

	public void setCustomerTypeEnable(String customerTypeEnable) {
		CustomerTypeEnable = customerTypeEnable;
	}

	public String getCityCode() {
		return TravelCode;
	}

	public void setCityCode(String cityCode) {
		this.TravelCode = cityCode;
	}

	/**
	 * TextUtils.isEmpty treats both null and "" as missing, so TravelName "" with NAME "X" yields
	 * "X"; if both are missing, NAME is returned as it stands, possibly null.
	 */
	public String getCityName() {
		if (TextUtils.isEmpty(TravelName)) {
			return getNAME();
		}
		return TravelName;
	}

	public void setCityName(String cityName) {
		this.TravelName = cityName;
	}

	public String getTicketFare() {
		return TravelPrice;
	}

	public void setTicketFare(String ticketFare) {
		this.TravelPrice = ticketFare;
	}

	/**
	 * Never returns null or "": either of those yields "1", and any other value comes back
	 * unchanged.
	 */
	public String getStatus() {
		if (TextUtils.isEmpty(Status)) {
			return "1";
		}
		return Status;
	}

	public void setStatus(String status) {
		this.Status = status;
	}

	public String getIDRules() {
		return IDRules;
	}

	public void setIDRules(String iDRules) {
		this.IDRules = iDRules;
	}

	public String getAnnualCardPic() {
		return TravelImg;
	}

	public void setAnnualCardPic(String annualCardPic) {
		this.TravelImg = annualCardPic;
	}

	public String getAdvisePic() {
		return AdvisePic;
	}

	public void setAdvisePic(String advisePic) {
		this.AdvisePic = advisePic;
	}

	public int getID() {
		return ID;
	}

	public void setID(int iD) {
		this.ID = iD;
	}

	public String getNAME() {
		return NAME;
	}

	public void setNAME(String nAME) {
		this.NAME = nAME;
	}

	public String getCODE() {
		return CODE;
	}

	public void setCODE(String cODE) {
		this.CODE = cODE;
	}

	public int getSCOPE() {
		return SCOPE;
	}

	public void setSCOPE(int sCOPE) {
		this.SCOPE = sCOPE;
	}

	public int getCITYID() {
		return CITYID;
	}

	public void setCITYID(int cITYID) {
		this.CITYID = cITYID;
	}

}
