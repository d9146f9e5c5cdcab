/*
 * Holds one file entry's url, date and code name as public strings.
 */
package com.galberex.yikatong.activitys.RegionalResident.medicalrecords.bean;

public class HealthRecordChildBean {

    public String url;
    public String date;
    public String codeName;
}
