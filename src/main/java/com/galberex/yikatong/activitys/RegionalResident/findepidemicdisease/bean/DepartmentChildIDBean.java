/*
 * A two-String key for a small department, pairing a department code with hspConfigBaseinfoId. It
 * is Serializable so it can be written out with the DepartmentChildBean that holds it as id.
 */
package com.galberex.yikatong.activitys.RegionalResident.findepidemicdisease.bean;

import java.io.Serializable;

/**
 * 功能描述:小科室ID
 */

public class DepartmentChildIDBean implements Serializable {

    private String deptCode;
    private String hspConfigBaseinfoId;

    public String getDeptCode() {
        return deptCode;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public String getHspConfigBaseinfoId() {
        return hspConfigBaseinfoId;
    }

    public void setHspConfigBaseinfoId(String hspConfigBaseinfoId) {
        this.hspConfigBaseinfoId = hspConfigBaseinfoId;
    }
}
