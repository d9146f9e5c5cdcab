/*
 * Pairs an examination item's code with its display name, the item level below a department, both
 * stored as plain strings.
 */
package com.galberex.yikatong.activitys.RegionalResident.mdcexaminationreport.bean;

/** 体检科室下的项目 */
public class MdcExaminationReportAnalyzeChildBean {
    private String peItemCode;
    private String peItemName;

    public String getPeItemCode() {
        return peItemCode;
    }

    public void setPeItemCode(String peItemCode) {
        this.peItemCode = peItemCode;
    }

    public String getPeItemName() {
        return peItemName;
    }

    public void setPeItemName(String peItemName) {
        this.peItemName = peItemName;
    }
}
