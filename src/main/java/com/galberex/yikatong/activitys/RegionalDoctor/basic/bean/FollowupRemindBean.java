/*
 * Wraps a list reply: flag and err report the outcome, and data holds the reminder entries, all
 * read-only through getters.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.bean;

import java.util.List;

/**
 * Reply of the follow-up reminder lists.
 */
public class FollowupRemindBean {

    private String flag;
    private String err;
    /**
     * Stays null unless the reply sets it, because nothing here gives it an empty default.
     */
    private List<FollowupRemindDataBean> data;

    public String getFlag() {
        return flag;
    }

    public String getErr() {
        return err;
    }

    public List<FollowupRemindDataBean> getData() {
        return data;
    }
}
