/*
 * Holds one reminder entry as three text fields with getters only. The date and type stay as the
 * strings received and are never parsed here.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.bean;

/**
 * A resident due for follow-up: name, follow-up date and type.
 */
public class FollowupRemindDataBean {

    private String residentName;
    private String followDate;
    private String followType;

    public String getResidentName() {
        return residentName;
    }

    public String getFollowDate() {
        return followDate;
    }

    public String getFollowType() {
        return followType;
    }
}
