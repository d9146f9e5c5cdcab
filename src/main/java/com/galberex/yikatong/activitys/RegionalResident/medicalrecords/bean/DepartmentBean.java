/*
 * Holds one top-level department's code and name together with the list of its sub-departments,
 * through plain getters and setters that do no checks.
 */
package com.galberex.yikatong.activitys.RegionalResident.medicalrecords.bean;

import java.util.List;

public class DepartmentBean {
    private String bigDeptCode;
    private String bigDeptName;
    /**
     * Elements are the DepartmentChildBean type from the findepidemicdisease bean package, not the
     * class of the same name in this package, and the list stays null until setSmallDepts is
     * called.
     */
    private List<com.galberex.yikatong.activitys.RegionalResident.findepidemicdisease.bean.DepartmentChildBean> smallDepts;

    public String getBigDeptName() {
        return bigDeptName;
    }

    public void setBigDeptName(String bigDeptName) {
        this.bigDeptName = bigDeptName;
    }

    public List<com.galberex.yikatong.activitys.RegionalResident.findepidemicdisease.bean.DepartmentChildBean> getSmallDepts() {
        return smallDepts;
    }

    public void setSmallDepts(List<com.galberex.yikatong.activitys.RegionalResident.findepidemicdisease.bean.DepartmentChildBean> smallDepts) {
        this.smallDepts = smallDepts;
    }

    public String getBigDeptCode() {
        return bigDeptCode;
    }

    public void setBigDeptCode(String bigDeptCode) {
        this.bigDeptCode = bigDeptCode;
    }
}
