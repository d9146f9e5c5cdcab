/*
 * Serializable entry in a notice's receive list, combining the sender's identity fields (name,
 * doctorName, sex, communityName, avatar, userId, userType) with the message text, one picture and
 * audio fields.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.bean;

import java.io.Serializable;

public class ResidentNoticeListDataReceiveBean implements Serializable{
    /**
     * createTime : 1522723200000
     * picUrl1 :
     * audioUrl :
     * receiveId : 0b288ff19dd34466b215a541e07d2d27
     * audioTime : 0
     * userType : 0
     * content : 3297203035
     * playStatus : 1
     */

    public String createTime;
    public String picUrl1;
    public String audioUrl;
    public String receiveId;
    /**
     * Held as a String here, while GroupAskInfoItem uses an int, so convert when moving values
     * between them.
     */
    public String audioTime;
    public String residentHeadUrl;
    public String userId;
    public String userType;
    public String content;
    public String playStatus;
    public String communityName;
    public String picTip1;
    public String name;
    public String notifyId;
    public String doctorName;
    public String sex;
}
