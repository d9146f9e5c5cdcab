/*
 * Groups search results into three lists by kind: doctors, hospitals and hospital departments.
 * Each list is stored and returned by reference, so a caller that changes a returned list also
 * changes this object's contents. A list that is never set is null rather than empty.
 */
package com.galberex.yikatong.activitys.RegionalResident.appointment.bean;

import java.util.List;

public class AppointSearchListBean {

	List<AppointSearchListdocBean> doc;

	List<AppointSearchListhspBean> hsp;

	List<AppointSearchListhspdeptBean> hspDept;

	public List<AppointSearchListdocBean> getDoc() {
		return doc;
	}

	public void setDoc(List<AppointSearchListdocBean> doc) {
		this.doc = doc;
	}

	public List<AppointSearchListhspBean> getHsp() {
		return hsp;
	}

	public void setHsp(List<AppointSearchListhspBean> hsp) {
		this.hsp = hsp;
	}

	public List<AppointSearchListhspdeptBean> getHspDept() {
		return hspDept;
	}

	public void setHspDept(List<AppointSearchListhspdeptBean> hspDept) {
		this.hspDept = hspDept;
	}




}
