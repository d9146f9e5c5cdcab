/*
 * Holds the two strings, a department code and an hspConfigBaseinfoId, that together form the id
 * of DepartmentChildBean, and is Serializable so it travels with that bean.
 */
package com.galberex.yikatong.activitys.RegionalResident.appointment.bean;

import java.io.Serializable;

public class DepartmentChildIDBean implements Serializable{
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
