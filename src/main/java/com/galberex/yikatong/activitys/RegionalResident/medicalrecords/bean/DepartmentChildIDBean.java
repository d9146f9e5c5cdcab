/*
 * Holds the two string parts of a department's composite id, with plain accessors and none of the
 * equals or hashCode logic that HspDeptBaseinfoId in this package defines.
 */
package com.galberex.yikatong.activitys.RegionalResident.medicalrecords.bean;

import java.io.Serializable;

//    "id":{"hspConfigBaseinfoId":"H41070100001","deptCode":"000101"}
public class DepartmentChildIDBean implements Serializable {
    private String hspConfigBaseinfoId;
    private String deptCode;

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
