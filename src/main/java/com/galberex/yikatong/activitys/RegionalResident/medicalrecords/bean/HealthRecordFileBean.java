/*
 * Plain holder for a file's name, date text and uri, used only through its getters and setters.
 * The date stays a string and is never parsed.
 */
package com.galberex.yikatong.activitys.RegionalResident.medicalrecords.bean;

/** 健康档案中的文件 */
public class HealthRecordFileBean {
    private String name;
    private String dateStr;
    private String uri;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
