/*
 * Extends BaseEntity with nine string fields, from NAME and SEX through the two certificate fields
 * to IDNUMBER and HINT. Each getter and setter stores or returns its field unchanged. Being
 * Serializable lets an instance pass whole through Java serialization.
 */
package com.galberex.yikatong.bean;

import com.galberex.yikatong.baseaction.BaseEntity;

import java.io.Serializable;

public class DoctorInfo extends BaseEntity implements Serializable{
	private String NAME;
	private String SEX;
	private String TITLE;
	private String ADEPTPART;
	private String HEADPORTRAIT;
	private String PRACTICEDOCTORCERTIFICATE;
	private String TITLECERTIFICATE;
	private String IDNUMBER;
	private String HINT;
	/**
	 * Accessor names keep the fields' upper-case spelling, for example
	 * getPRACTICEDOCTORCERTIFICATE, so code that looks accessors up by name must use that exact
	 * casing.
	 */
	public String getNAME() {
		return NAME;
	}
	public void setNAME(String nAME) {
		NAME = nAME;
	}
	public String getSEX() {
		return SEX;
	}
	public void setSEX(String sEX) {
		SEX = sEX;
	}
	public String getTITLE() {
		return TITLE;
	}
	public void setTITLE(String tITLE) {
		TITLE = tITLE;
	}
	public String getADEPTPART() {
		return ADEPTPART;
	}
	public void setADEPTPART(String aDEPTPART) {
		ADEPTPART = aDEPTPART;
	}
	public String getHEADPORTRAIT() {
		return HEADPORTRAIT;
	}
	public void setHEADPORTRAIT(String hEADPORTRAIT) {
		HEADPORTRAIT = hEADPORTRAIT;
	}
	public String getPRACTICEDOCTORCERTIFICATE() {
		return PRACTICEDOCTORCERTIFICATE;
	}
	public void setPRACTICEDOCTORCERTIFICATE(String pRACTICEDOCTORCERTIFICATE) {
		PRACTICEDOCTORCERTIFICATE = pRACTICEDOCTORCERTIFICATE;
	}
	public String getTITLECERTIFICATE() {
		return TITLECERTIFICATE;
	}
	public void setTITLECERTIFICATE(String tITLECERTIFICATE) {
		TITLECERTIFICATE = tITLECERTIFICATE;
	}
	public String getIDNUMBER() {
		return IDNUMBER;
	}
	public void setIDNUMBER(String iDNUMBER) {
		IDNUMBER = iDNUMBER;
	}
	public String getHINT() {
		return HINT;
	}
	public void setHINT(String hINT) {
		HINT = hINT;
	}

}
