/*
 * Models a two-level department tree: a top-level name and code, plus a list of child
 * DepartmentChildBean entries. The child list is returned by reference and is null until set, so
 * callers must check it before iterating.
 */
package com.galberex.yikatong.activitys.RegionalResident.appointment.bean;

import java.util.List;

public class DepartmentBean {
	private String bigDeptName;
	private String bigDeptCode;
	private List<DepartmentChildBean> smallDepts;

	public String getBigDeptName() {
		return bigDeptName;
	}

	public void setBigDeptName(String bigDeptName) {
		this.bigDeptName = bigDeptName;
	}

	public List<DepartmentChildBean> getSmallDepts() {
		return smallDepts;
	}

	public void setSmallDepts(List<DepartmentChildBean> smallDepts) {
		this.smallDepts = smallDepts;
	}

	public String getBigDeptCode() {
		return bigDeptCode;
	}

	public void setBigDeptCode(String bigDeptCode) {
		this.bigDeptCode = bigDeptCode;
	}

}
