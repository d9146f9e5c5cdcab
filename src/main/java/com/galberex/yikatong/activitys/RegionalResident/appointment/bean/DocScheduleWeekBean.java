/*
 * Both values are kept as text; nothing here parses the date or checks that the weekday matches
 * it.
 */
package com.galberex.yikatong.activitys.RegionalResident.appointment.bean;

/** 医生排班的一周日期，date 形如 MM-dd，week 形如 周一 */
public class DocScheduleWeekBean {
    private String date;
    private String week;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }
}
