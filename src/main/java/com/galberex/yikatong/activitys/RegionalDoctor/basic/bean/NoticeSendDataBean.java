package com.galberex.yikatong.activitys.RegionalDoctor.basic.bean;

/**
 * A sent notice as stored; playStatus, seeStatus, status and userType are string codes.
 */
public class NoticeSendDataBean {
    /**
     * playStatus : 1
     * pic3 :
     * id : 1d9cda2b77c2426d85d08e9b0d333bf2
     * tip1 :
     * audioTime : 0
     * audioUrl :
     * tip3 :
     * content : ddddfasdas
     * seeStatus : 1
     * tip2 :
     * status : 0
     * pic2 :
     * pic1 :
     * userType : 1
     * notifyId : bb3b1358-9323-4978-96ea-59daee7158c6
     */

    public String playStatus;
    public String createTime;
    public String pic3;
    public String receiverId;
    public String id;
    public String userId;
    public String tip1;
    /**
     * Held as a String; the sample shows "0" when there is no audio.
     */
    public String audioTime;
    public String audioUrl;
    public String tip3;
    public String content;
    public String seeStatus;
    public String tip2;
    public String status;
    public String pic2;
    public String pic1;
    public String userType;
    public String notifyId;
}
