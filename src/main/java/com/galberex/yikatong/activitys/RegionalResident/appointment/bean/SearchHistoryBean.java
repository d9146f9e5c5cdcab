/*
 * Wraps one past search term as a String. It is not interchangeable with HotSearchBean despite the
 * identical field.
 */
package com.galberex.yikatong.activitys.RegionalResident.appointment.bean;

/** 搜索历史 */
public class SearchHistoryBean {
    private String searchName;

    public String getSearchName() {
        return searchName;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }
}
