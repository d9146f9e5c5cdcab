/*
 * Groups a server type string with its list of ResidentPushPlanBean records.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.bean;

import java.util.List;

public class PhsRecordsResult {

    public String serverType;
    public List<ResidentPushPlanBean> serviceRecords;

    /**
     * ResidentPushPlanBean has no toString of its own, so list elements print as class name and
     * hash. A null list prints as null.
     */
    @Override
    public String toString() {
        return "PhsRecordsResult{" +
                "serverType='" + serverType + '\'' +
                ", serviceRecords=" + serviceRecords +
                '}';
    }
}
