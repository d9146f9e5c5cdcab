/*
 * Pairs a record type name with its list of file entries and a flag for whether the group is
 * shown.
 */
package com.galberex.yikatong.activitys.RegionalResident.medicalrecords.bean;

import java.util.List;

public class HealthRecordBean {
    private String typeName;
    /**
     * Defaults to false, and its accessors are isShow and setShow, so the setter drops the is
     * prefix.
     */
    private boolean isShow;
    private List<HealthRecordFileBean> filse;

    public String getTypeName() {
        return typeName;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public List<HealthRecordFileBean> getFilse() {
        return filse;
    }

    public void setFilse(List<HealthRecordFileBean> filse) {
        this.filse = filse;
    }
}
