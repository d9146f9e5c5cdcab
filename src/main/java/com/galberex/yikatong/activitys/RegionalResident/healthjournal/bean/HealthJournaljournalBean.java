/*
 * Holds the text part of a health-journal entry: its record id, type label, content and creation
 * time, all as strings.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthjournal.bean;

import java.io.Serializable;

public class HealthJournaljournalBean implements Serializable {




    /**
     * id : 46176856-45d9-4033-8ffa-8eaf88ee9831
     * type : 默认日志
     * content : 今天有个人过来家里
     * createTime : 2020-11-11 11:11
     * <p>
     * id	日志记录id	String		否
     * type	日志 类型	String		是
     * content	日志内容	String		是
     * createTime	创建日志时间	时间		否
     */

    public String id;
    public String type;
    public String content;
    /**
     * createTime is a plain string, not a parsed time, so sorting or comparing entries needs
     * parsing first.
     */
    public String createTime;
}
