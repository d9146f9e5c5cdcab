/*
 * Pairs an examination department's code with its display name; both are plain strings set and
 * returned without checks.
 */
package com.galberex.yikatong.activitys.RegionalResident.mdcexaminationreport.bean;

/** 体检科室 */
public class MdcExaminationReportAnalyzeBean {
    private String peDeptCode;
    private String peDeptName;

    public String getPeDeptCode() {
        return peDeptCode;
    }

    public void setPeDeptCode(String peDeptCode) {
        this.peDeptCode = peDeptCode;
    }

    public String getPeDeptName() {
        return peDeptName;
    }

    public void setPeDeptName(String peDeptName) {
        this.peDeptName = peDeptName;
    }
}
