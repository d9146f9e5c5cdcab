/*
 * Wraps a single search term as a String. SearchHistoryBean has the same shape but is a separate
 * type.
 */
package com.galberex.yikatong.activitys.RegionalResident.appointment.bean;

/** 热门搜索词 */
public class HotSearchBean {
    private String searchName;

    public String getSearchName() {
        return searchName;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }
}
