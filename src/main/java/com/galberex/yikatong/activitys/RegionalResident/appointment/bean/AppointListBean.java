/*
 * Describes one booked appointment as shown in a list. It holds ids, fees, clinic label, doctor
 * and hospital names, account and relative names, status, visit date, and the patient's name and
 * ID number. Every field is a String with plain accessors and no defaults.
 */
package com.galberex.yikatong.activitys.RegionalResident.appointment.bean;

public class AppointListBean {
	private String appointId;
	/**
	 * Both fees are text, so summing or formatting them needs parsing, and either one is null if
	 * it was never set.
	 */
	private String clinicFee;
	private String clinicLabel;
	private String doctorName;
	private String hspName;
	private String phoneUserName;
	private String registFee;
	private String relativeName;
	/**
	 * status and visitDate are stored as given; this class does no parsing or ordering of them.
	 */
	private String status;
	private String visitDate;
	/**
	 * The patient's own name and ID number are separate from relativeName, so setting one does not
	 * fill the other.
	 */
	private String appointIdNo;
	private String appointPatientName;

	public String getAppointPatientName() {
		return appointPatientName;
	}

	public void setAppointPatientName(String appointPatientName) {
		this.appointPatientName = appointPatientName;
	}

	public String getAppointIdNo() {
		return appointIdNo;
	}

	public void setAppointIdNo(String appointIdNo) {
		this.appointIdNo = appointIdNo;
	}

	public String getAppointId() {
		return appointId;
	}

	public void setAppointId(String appointId) {
		this.appointId = appointId;
	}

	public String getClinicFee() {
		return clinicFee;
	}

	public void setClinicFee(String clinicFee) {
		this.clinicFee = clinicFee;
	}

	public String getClinicLabel() {
		return clinicLabel;
	}

	public void setClinicLabel(String clinicLabel) {
		this.clinicLabel = clinicLabel;
	}

	public String getDoctorName() {
		return doctorName;
	}

	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}

	public String getHspName() {
		return hspName;
	}

	public void setHspName(String hspName) {
		this.hspName = hspName;
	}

	public String getPhoneUserName() {
		return phoneUserName;
	}

	public void setPhoneUserName(String phoneUserName) {
		this.phoneUserName = phoneUserName;
	}

	public String getRegistFee() {
		return registFee;
	}

	public void setRegistFee(String registFee) {
		this.registFee = registFee;
	}

	public String getRelativeName() {
		return relativeName;
	}

	public void setRelativeName(String relativeName) {
		this.relativeName = relativeName;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getVisitDate() {
		return visitDate;
	}

	public void setVisitDate(String visitDate) {
		this.visitDate = visitDate;
	}

}
