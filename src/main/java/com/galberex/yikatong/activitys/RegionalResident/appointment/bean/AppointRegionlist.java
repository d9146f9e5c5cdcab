/*
 * Holds one region's id, item code and display name as Strings with no checks.
 * AppointRegionAdapter shows only itemName, one row per instance after its leading row.
 */
package com.galberex.yikatong.activitys.RegionalResident.appointment.bean;

/** 预约挂号区域 */
public class AppointRegionlist {
    private String id;
    private String itemCode;
    private String itemName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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
