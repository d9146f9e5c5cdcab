/*
 * Extends LehelperBean with a travel code, a city code and an ID card number, all public strings
 * that are also reachable through getters and setters that store and return them unchanged.
 */
package com.galberex.yikatong.bean;

public class CustomerTravelinfoBean extends LehelperBean{
	public String TravelCode;
	public String CityCode;
	public String IDCardNumber;
	
	public String getTravelCode() {
		return TravelCode;
	}
	public void setTravelCode(String travelCode) {
		TravelCode = travelCode;
	}
	public String getCityCode() {
		return CityCode;
	}
	public void setCityCode(String cityCode) {
		CityCode = cityCode;
	}
	public String getIDCardNumber() {
		return IDCardNumber;
	}
	public void setIDCardNumber(String iDCardNumber) {
		IDCardNumber = iDCardNumber;
	}
}
