/*
 * Groups a large department's name and code with its list of smaller DepartmentChildBean entries.
 * The accessors keep references as given, so smallDepts stays null until it is set and shares the
 * caller's list.
 */
package com.galberex.yikatong.activitys.RegionalResident.findepidemicdisease.bean;

import java.util.List;

/**
 * 功能描述:大科室Bean
 */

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
