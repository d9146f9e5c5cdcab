/*
 * Holds one examination item's result from a single visit: the item name, the result and its unit
 * as separate strings, and the result date. MdcContrastDataAdaptertwo joins result and unit for
 * display and treats a null unit as empty.
 */
package com.galberex.yikatong.activitys.RegionalResident.mdcexaminationreport.bean;

/** 同一体检项目在多次体检中的结果 */
public class MdcExaminationContrastBean {
    private String peItemName;
    private String peResult;
    private String units;
    private String peResultDate;

    public String getPeItemName() {
        return peItemName;
    }

    public void setPeItemName(String peItemName) {
        this.peItemName = peItemName;
    }

    public String getPeResult() {
        return peResult;
    }

    public void setPeResult(String peResult) {
        this.peResult = peResult;
    }

    public String getUnits() {
        return units;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    public String getPeResultDate() {
        return peResultDate;
    }

    public void setPeResultDate(String peResultDate) {
        this.peResultDate = peResultDate;
    }
}
