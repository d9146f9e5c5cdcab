/*
 * Serializable reading with a composite PhoneSelfTestId key, a user info id string, a BigDecimal
 * parameter and a unit string; getParameter hands the value out as a double for display.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthRecord.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class PhoneSelfTest implements Serializable {

	private PhoneSelfTestId id;

	private String securityUserBaseinfoId;

	/**
	 * A null parameter reads as NaN, which the adapters show as "NaN".
	 */
	private BigDecimal parameter;

	private String unit;

	/** default constructor */
	public PhoneSelfTest() {
	}

	/** minimal constructor */
	public PhoneSelfTest(PhoneSelfTestId id, String securityUserBaseinfoId) {
		this.id = id;
		this.securityUserBaseinfoId = securityUserBaseinfoId;
	}

	/** full constructor */
	public PhoneSelfTest(PhoneSelfTestId id, String securityUserBaseinfoId,
			BigDecimal parameter, String unit) {
		this.id = id;
		this.securityUserBaseinfoId = securityUserBaseinfoId;
		this.parameter = parameter;
		this.unit = unit;
	}

	public PhoneSelfTestId getId() {
		return this.id;
	}

	public void setId(PhoneSelfTestId id) {
		this.id = id;
	}

	public String getSecurityUserBaseinfoId() {
		return this.securityUserBaseinfoId;
	}

	public void setSecurityUserBaseinfoId(String securityUserBaseinfoId) {
		this.securityUserBaseinfoId = securityUserBaseinfoId;
	}

	/**
	 * BigDecimal.doubleValue can lose digits, and a value beyond double range becomes infinity;
	 * objects from the default or minimal constructor have no parameter and so return NaN until
	 * setParameter is called.
	 */
	public double getParameter() {
		return this.parameter == null ? Double.NaN : this.parameter.doubleValue();
	}

	public void setParameter(BigDecimal parameter) {
		this.parameter = parameter;
	}

	public String getUnit() {
		return this.unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

}
