/*
 * Holds a company record with two naming schemes: CompCode and CompName, plus upper-case NAME, ID,
 * COMPANYID, CODE, SCOPE and CITYID, all stored as strings. getCompName returns NAME whenever
 * CompName is null or empty, and every other getter returns its field unchanged.
 */
package com.galberex.yikatong.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class Company implements Serializable {

	private String CompCode;// CompCode
	private String CompName; // CompName

	private String NAME;// compName
	private String ID;
	private String COMPANYID;// Company's id
	private String CODE;// Company's code
	private String SCOPE;
	private String CITYID;// cityId

	public String getCompCode() {
		return CompCode;
	}

	public void setCompCode(String compCode) {
		this.CompCode = compCode;
	}

	/**
	 * For example, CompName null with NAME "A" gives "A"; when both are missing, NAME comes back
	 * as it stands, possibly null.
	 */
	public String getCompName() {
		if (TextUtils.isEmpty(CompName)) {
			return getNAME();
		}
		return CompName;
	}

	public void setCompName(String compName) {
		this.CompName = compName;
	}

	public String getCOMPANYID() {
		return COMPANYID;
	}

	public void setCOMPANYID(String cOMPANYID) {
		COMPANYID = cOMPANYID;
	}

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getNAME() {
		return NAME;
	}

	public void setNAME(String nAME) {
		NAME = nAME;
	}

	public String getCODE() {
		return CODE;
	}

	public void setCODE(String cODE) {
		CODE = cODE;
	}

	public String getSCOPE() {
		return SCOPE;
	}

	public void setSCOPE(String sCOPE) {
		SCOPE = sCOPE;
	}

	public String getCITYID() {
		return CITYID;
	}

	public void setCITYID(String cITYID) {
		CITYID = cITYID;
	}

}
