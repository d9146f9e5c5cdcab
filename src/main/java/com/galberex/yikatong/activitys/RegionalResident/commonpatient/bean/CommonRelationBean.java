/*
 * Holds one relation dictionary entry as a code paired with its display name; both are plain
 * strings set and returned without checks, so either may be null.
 */
package com.galberex.yikatong.activitys.RegionalResident.commonpatient.bean;

/** 就诊人关系字典项 */
public class CommonRelationBean {
    private String itemCode;
    private String itemName;

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }
}
