/*
 * Serializable channel record; NewTypesAdapter styles each label from display and typeName.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthKnowledge.activity.bean;

import java.io.Serializable;

public class NewsChanneleBean implements Serializable {
    public String createUserId;
    /**
     * Read as 1 or 0 by NewTypesAdapter; any other value gets no styling.
     */
    public int display;
    public String id;
    public String createUserName;
    public String createTime;
    public int seq;
    public int status;
    public int operatorStatus;
    public String typeName;
    public String typeUrl;
}
