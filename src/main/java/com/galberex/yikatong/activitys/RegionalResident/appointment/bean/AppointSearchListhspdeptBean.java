/*
 * Carries one hospital department found by a search: its own code and name plus the hospital's
 * code, id and name. All are Strings with plain accessors and no checks, so missing values read
 * null.
 */
package com.galberex.yikatong.activitys.RegionalResident.appointment.bean;

/** 搜索结果中的医院科室 */
public class AppointSearchListhspdeptBean {
    private String deptCode;
    private String deptName;
    /**
     * hspCode and hspId are both kept, and neither is derived from the other.
     */
    private String hspCode;
    private String hspId;
    private String hspName;
    /**
     * A separate field from deptCode; no mapping between the two is done here.
     */
    private String platfromDeptCode;

    public String getDeptCode() {
        return deptCode;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getHspCode() {
        return hspCode;
    }

    public void setHspCode(String hspCode) {
        this.hspCode = hspCode;
    }

    public String getHspId() {
        return hspId;
    }

    public void setHspId(String hspId) {
        this.hspId = hspId;
    }

    public String getHspName() {
        return hspName;
    }

    public void setHspName(String hspName) {
        this.hspName = hspName;
    }

    public String getPlatfromDeptCode() {
        return platfromDeptCode;
    }

    public void setPlatfromDeptCode(String platfromDeptCode) {
        this.platfromDeptCode = platfromDeptCode;
    }
}
