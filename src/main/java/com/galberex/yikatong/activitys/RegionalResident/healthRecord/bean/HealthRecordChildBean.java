/*
 * Public-field entry holding a name, a URL and a date, all strings.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthRecord.bean;

public class HealthRecordChildBean {
   public String codeName;
   public String url;
   public String date;
}
