/*
 * Carries a city code and name together with four integer status fields, each kept as a plain
 * field whose getter and setter apply no checks or defaults.
 */
package com.galberex.yikatong.bean;

public class CitySwitchBean {
	private String CITYCODE;
	private String CITYNAME;
	/**
	 * These four status fields are ints, so an instance that never had them set reports 0 for
	 * each.
	 */
	private int ZHYLSTATUS;
	private int YCZDSTATUS;
	private int JYSTATUS;
	private int JMJKSTATUS;

	public String getCITYCODE() {
		return CITYCODE;
	}

	public void setCITYCODE(String CITYCODE) {
		this.CITYCODE = CITYCODE;
	}

	public String getCITYNAME() {
		return CITYNAME;
	}

	public void setCITYNAME(String CITYNAME) {
		this.CITYNAME = CITYNAME;
	}

	public int getZHYLSTATUS() {
		return ZHYLSTATUS;
	}

	public void setZHYLSTATUS(int ZHYLSTATUS) {
		this.ZHYLSTATUS = ZHYLSTATUS;
	}

	public int getYCZDSTATUS() {
		return YCZDSTATUS;
	}

	public void setYCZDSTATUS(int YCZDSTATUS) {
		this.YCZDSTATUS = YCZDSTATUS;
	}

	public int getJYSTATUS() {
		return JYSTATUS;
	}

	public void setJYSTATUS(int JYSTATUS) {
		this.JYSTATUS = JYSTATUS;
	}

	public int getJMJKSTATUS() {
		return JMJKSTATUS;
	}

	public void setJMJKSTATUS(int JMJKSTATUS) {
		this.JMJKSTATUS = JMJKSTATUS;
	}
}
