/*
 * Holds one published item for a city: its ID, city code and name, title, add time, content text,
 * preview picture address and remark, each kept as a plain field with a getter and setter. Being
 * Serializable lets a whole instance pass through Java serialization.
 */
package com.galberex.yikatong.bean;

import java.io.Serializable;

public class CityTicketInfoBean implements Serializable {

	/**
	 * Unlike every other field this one is an int, so it reads 0 rather than null when unset.
	 */
	private int ID;
	/**
	 * 城市编号
	 */
	private String CITYCODE;
	/**
	 * 城市名称
	 */
	private String CITYNAME;

	/**
	 * 标题
	 */
	private String TITLE;
	/**
	 * 添加时间
	 */
	private String ADDTIME;
	/**
	 * 发布内容
	 */
	private String ContentString;
	/**
	 * 预览图
	 */
	private String PICTUREURL;
	
	/**
	 * 备注
	 */
	private String REMARK;
	
	
	
	public int getID() {
		return ID;
	}
	public void setID(int iD) {
		ID = iD;
	}
	public String getCITYCODE() {
		return CITYCODE;
	}
	public void setCITYCODE(String cITYCODE) {
		CITYCODE = cITYCODE;
	}
	public String getCITYNAME() {
		return CITYNAME;
	}
	public void setCITYNAME(String cITYNAME) {
		CITYNAME = cITYNAME;
	}
	public String getTITLE() {
		return TITLE;
	}
	public void setTITLE(String tITLE) {
		TITLE = tITLE;
	}
	public String getADDTIME() {
		return ADDTIME;
	}
	public void setADDTIME(String aDDTIME) {
		ADDTIME = aDDTIME;
	}
	public String getContentString() {
		return ContentString;
	}
	public void setContentString(String contentString) {
		ContentString = contentString;
	}
	public String getPICTUREURL() {
		return PICTUREURL;
	}
	public void setPICTUREURL(String pICTUREURL) {
		PICTUREURL = pICTUREURL;
	}
	public String getREMARK() {
		return REMARK;
	}
	public void setREMARK(String rEMARK) {
		REMARK = rEMARK;
	}
	/**
	 * Lists every field in declaration order; the strings are wrapped in single quotes and ID is
	 * not, and a null field prints as null inside its quotes.
	 */
	@Override
	public String toString() {
		return "CityTicketInfoBean{ID=" + ID + ", CITYCODE='" + CITYCODE
				+ "', CITYNAME='" + CITYNAME + "', TITLE='" + TITLE + "', ADDTIME='"
				+ ADDTIME + "', ContentString='" + ContentString
				+ "', PICTUREURL='" + PICTUREURL + "', REMARK='" + REMARK + "'}";
	}
}
