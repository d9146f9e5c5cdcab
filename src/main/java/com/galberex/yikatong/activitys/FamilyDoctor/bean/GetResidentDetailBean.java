/*
 * Groups a resident's info, a list of PhsRecordsResult and a list of tag strings.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.bean;

import java.util.List;

public class GetResidentDetailBean {
    public List<PhsRecordsResult> phsRecords;
    public List<String> residentTags;

    public ResidentInfoBean resident;

    @Override
    public String toString() {
        // The concatenation calls each part's toString, so null parts print as null and nested
        // content depends on those classes' own toString.
        return "GetResidentDetailBean{" +
                "phsRecords=" + phsRecords +
                ", residentTags=" + residentTags +
                ", resident=" + resident +
                '}';
    }
}
